package me.privora.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import me.privora.utils.LoginUtil;

import net.minecraft.class_320;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_442;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RefreshSessionScreenTest {
    private ScreenTests game;
    private RefreshSessionScreen screen;

    @BeforeEach
    void openRefreshScreen() {
        game = ScreenTests.save();
        LoginUtil.login("refresher", "pw"); // a token the sign-in service issued
        screen = game.open(new RefreshSessionScreen(new class_442()));
    }

    @AfterEach
    void restore() {
        game.restore();
    }

    /** The refresh button: the one at the middle of the screen (the return button lies left of it). */
    private class_4185 refreshButton() {
        for (class_4185 button : game.children(class_4185.class)) {
            if (button.x == screen.width / 2) {
                return button;
            }
        }
        throw new AssertionError("no refresh button");
    }

    /** Opened this many milliseconds ago, then one frame. */
    private void openedAgo(long millis) throws ReflectiveOperationException {
        Field refreshTime = RefreshSessionScreen.class.getDeclaredField("refreshTime");
        refreshTime.setAccessible(true);
        refreshTime.setLong(screen, System.currentTimeMillis() - millis);
        game.frame();
    }

    @Test
    void refreshIsRefusedUntilFiveSecondsHavePassed() throws ReflectiveOperationException {
        class_320 before = game.client().method_1548();
        game.frame();
        assertFalse(refreshButton().active);
        game.click(refreshButton());
        assertSame(screen, game.client().field_1755);
        assertSame(before, game.client().method_1548());

        openedAgo(5000);
        assertTrue(refreshButton().active);
    }

    @Test
    void refreshStaysInactiveInTheLastSecondOfTheCooldown() throws ReflectiveOperationException {
        openedAgo(4500);

        assertFalse(refreshButton().active);
    }

    @Test
    void refreshTradesTheSessionTokenAndConnects() throws ReflectiveOperationException {
        String token = game.client().method_1548().method_1674();
        openedAgo(5000);

        game.click(refreshButton());

        assertEquals("refresher", game.client().method_1548().method_1676());
        assertNotEquals(token, game.client().method_1548().method_1674());
        assertTrue(game.client().field_1755 instanceof class_412);
    }
}
