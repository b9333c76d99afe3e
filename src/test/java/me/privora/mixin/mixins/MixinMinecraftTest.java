/*
 * Checks the hooks on class_310, one check per test. The mod's key bindings sit in the options'
 * key array. The auto-text key opens AutoTextScreen on a tick in game, and holding the spawn key
 * during a tick sets a private cooldown. The window title differs from the plain game's. All tests
 * share the one client, so the after-each step releases the spawn key, drops the player and closes
 * any screen.
 */
package me.privora.mixin.mixins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.UUID;

import me.privora.TestGame;
import me.privora.autotext.screen.AutoTextScreen;
import me.privora.keybinding.CactiKeybinds;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_634;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MixinMinecraftTest {
    private final class_310 client = TestGame.client();
    /**
     * Handles for GLFW keys H and J, which the tests press as the spawn and auto-text keys.
     */
    private final class_3675.class_306 spawnKey = class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_H);
    private final class_3675.class_306 autoTextKey = class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_J);

    @AfterEach
    void leave() {
        class_304.method_1416(spawnKey, false);
        client.field_1724 = null;
        client.method_1507(null);
    }

    @Test
    void modKeysAreAmongTheOptionsKeys() {
        assertTrue(Arrays.asList(client.field_1690.field_1839).contains(CactiKeybinds.spawnKeyBind));
        assertTrue(Arrays.asList(client.field_1690.field_1839).contains(CactiKeybinds.autoTextKeyBind));
        assertEquals(client.field_1690.field_1852.length + 26, client.field_1690.field_1839.length);
    }

    @Test
    void autoTextKeyOpensTheAutoTextScreenInGame() {
        // A player is set because the key is tested in game, and no screen is open before the
        // tick.
        client.field_1724 = new class_746(new class_634(), new GameProfile(UUID.randomUUID(), "Steve"), 0, 64, 0);
        client.method_1507(null);

        class_304.method_1420(autoTextKey);
        client.tick();

        assertTrue(client.field_1755 instanceof AutoTextScreen);
    }

    @Test
    void inputHandlingSeesTheSpawnKeyHeld() throws ReflectiveOperationException {
        client.field_1724 = new class_746(new class_634(), new GameProfile(UUID.randomUUID(), "Steve"), 0, 64, 0);
        // cooldown is private, so reflection resets and reads it; starting from 0 means any
        // positive value after the second tick came from that tick.
        Field cooldown = class_310.class.getDeclaredField("cooldown");
        cooldown.setAccessible(true);
        cooldown.setLong(client, 0L);

        client.tick();
        // With the key not held, a tick leaves the cooldown at 0.
        assertEquals(0L, cooldown.getLong(client));

        class_304.method_1416(spawnKey, true);
        client.tick();
        assertTrue(cooldown.getLong(client) > 0L);
    }

    @Test
    void windowTitleIsTheMods() {
        // Only compared against the plain game's title string, so any other title passes.
        assertNotEquals("Minecraft 1.14.4", client.method_1547());
    }
}
