/*
 * Drives the disconnected screen with the ScreenTests helper. The screen's second button opens
 * RefreshSessionScreen, and that screen's first button reconnects to the server entry in use. The
 * helper saves client state when the field is built and restore puts it back. The server entry is
 * saved separately and restored first.
 */
package me.privora.mixin.mixins.screen;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import me.privora.screen.RefreshSessionScreen;
import me.privora.screen.ScreenTests;
import me.privora.utils.LoginUtil;

import net.minecraft.class_2585;
import net.minecraft.class_412;
import net.minecraft.class_419;
import net.minecraft.class_4185;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_642;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The game's disconnected screen as woven with MixinDisconnectedScreen: its button opens the session refresh.
 */
class MixinDisconnectedScreenTest {
    private final ScreenTests game = ScreenTests.save();
    private final class_642 previousServer = game.client().method_1558();

    @AfterEach
    void restore() {
        game.client().method_1584(previousServer);
        game.restore();
    }

    @Test
    void refreshButtonOpensTheSessionRefreshWhichReconnectsToTheServerInUse() throws ReflectiveOperationException {
        class_642 server = new class_642("Orchard", "mc.orchard.example", false);
        game.client().method_1584(server);
        LoginUtil.login("dropped", "pw");
        game.client().method_18096(new class_419(new class_500(new class_442()), "disconnect.lost", new class_2585("Timed out")));

        game.click(game.children(class_4185.class).get(1));
        RefreshSessionScreen refresh = (RefreshSessionScreen) game.client().field_1755;
        Field refreshTime = RefreshSessionScreen.class.getDeclaredField("refreshTime");
        refreshTime.setAccessible(true);
        // refreshTime is private; setting it 5000 ms in the past before the frame makes the screen
        // treat the refresh as started that long ago.
        refreshTime.setLong(refresh, System.currentTimeMillis() - 5000);
        game.frame();
        game.click(game.children(class_4185.class).get(0));

        assertTrue(game.client().field_1755 instanceof class_412);
        Field serverEntry = class_412.class.getDeclaredField("serverEntry");
        serverEntry.setAccessible(true);
        // assertSame requires the very entry set earlier, not an equal copy, so the reconnect
        // targets the server entry in use.
        assertSame(server, serverEntry.get(game.client().field_1755));
    }
}
