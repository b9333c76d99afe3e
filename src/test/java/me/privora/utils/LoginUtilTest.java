package me.privora.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import me.privora.TestGame;
import me.privora.mixin.imp.IMinecraft;

import net.minecraft.class_310;
import net.minecraft.class_320;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The sign-in the start's credentials-file login calls (the start itself cannot reach it: the file name is hidden).
 */
class LoginUtilTest {
    private final class_310 client = TestGame.client();
    private final class_320 before = client.method_1548();

    @AfterEach
    void restoreSession() {
        ((IMinecraft) client).setSession(before);
    }

    @Test
    void loginMakesTheAccountTheSession() {
        LoginUtil.login("erin", "pw");

        assertEquals("erin", client.method_1548().method_1676());
        assertNotEquals(before.method_1674(), client.method_1548().method_1674());
    }

    @Test
    void refusedLoginKeepsTheSession() {
        LoginUtil.login("erin", "");
        assertSame(before, client.method_1548());

        LoginUtil.login("", "pw");
        assertSame(before, client.method_1548());
    }
}
