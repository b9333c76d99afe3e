/*
 * Checks that loading the config reads values from cacti-config.json in the game directory into
 * options registered with the global Cacti instance. An option keeps its default when the file is
 * missing or has no key for it. Each test adds its options, writes or deletes the file, then calls
 * loadConfig. The after-each step takes both options out again and deletes the file, so no test
 * sees another's state.
 */
package me.privora.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import me.privora.Cacti;

import net.fabricmc.loader.FabricLoader;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    private final File file = new File(FabricLoader.INSTANCE.getGameDirectory(), "cacti-config.json");
    private final ConfigOption saved = new ConfigOption("savedOption", false);
    private final ConfigOption unsaved = new ConfigOption("unsavedOption", true);

    @AfterEach
    void forget() {
        Cacti.getInstance().getConfigOptions().remove(saved);
        Cacti.getInstance().getConfigOptions().remove(unsaved);
        file.delete();
    }

    @Test
    void savedValuesReplaceTheDefaults() throws IOException {
        Cacti.getInstance().getConfigOptions().add(saved);
        Cacti.getInstance().getConfigOptions().add(unsaved);
        FileUtils.writeStringToFile(file, "{\"savedOption\": true}", StandardCharsets.UTF_8);

        Cacti.getInstance().getConfigManager().loadConfig();

        assertTrue(saved.getValue());
        // unsavedOption has no key in the file, so it must keep its constructor default of true.
        assertTrue(unsaved.getValue());
    }

    @Test
    void withoutAFileTheDefaultsStay() throws IOException {
        Cacti.getInstance().getConfigOptions().add(saved);
        file.delete();

        Cacti.getInstance().getConfigManager().loadConfig();

        assertFalse(saved.getValue());
    }
}
