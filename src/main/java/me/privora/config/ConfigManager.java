/*
 * Restores the client's on/off settings from a JSON file in the game directory. loadConfig reads
 * the whole file once, looks up each registered ConfigOption by its name and overwrites its value;
 * keys that match no option are ignored.
 */
package me.privora.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import me.privora.Cacti;
import me.privora.utils.JsonParse;

import net.fabricmc.loader.FabricLoader;

import org.apache.commons.io.FileUtils;

public class ConfigManager {
    /**
     * Sets the registered options to the values saved in the config file, when the file exists.
     */
    public void loadConfig() throws IOException {
        File file = new File(FabricLoader.INSTANCE.getGameDirectory(), "cacti-config.json");
        Cacti.LOGGER.info("Loading config {}", file);
        // With no file, every option keeps the value it was constructed with.
        if (!file.exists()) {
            return;
        }
        JsonObject saved = JsonParse.parse(FileUtils.readFileToString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        for (ConfigOption option : Cacti.getInstance().getConfigOptions()) {
            JsonElement value = saved.get(option.getName());
            // A key missing from the file leaves that option's current value alone; a present key
            // is read with getAsBoolean, so true or false in the file becomes the option's value.
            if (value != null) {
                option.setValue(value.getAsBoolean());
            }
        }
    }
}
