package me.privora.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.privora.screen.button.ScreenPasswordField;
import me.privora.utils.ChatColor;

import net.minecraft.class_320;
import net.minecraft.class_342;
import net.minecraft.class_4185;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The alt account screen signing in with its username and password fields. The combined field is left out:
 * its button path splits on a hidden separator ({@code split(null)}) and its Enter path on a hidden one too.
 */
class AltSwitchScreenTest {
    private static final int TAB = 258;
    private static final int ENTER = 257;

    private ScreenTests game;

    @BeforeEach
    void openAltScreen() {
        game = ScreenTests.save();
        game.open(new AltSwitchScreen());
    }

    @AfterEach
    void restore() {
        game.restore();
    }

    private class_342 usernameField() {
        for (class_342 field : game.children(class_342.class)) {
            if (!(field instanceof ScreenPasswordField)) {
                return field;
            }
        }
        throw new AssertionError("no username field");
    }

    private ScreenPasswordField passwordField() {
        return game.children(ScreenPasswordField.class).get(0);
    }

    private class_4185 loginButton() {
        return game.children(class_4185.class).get(0);
    }

    private class_320 session() {
        return game.client().method_1548();
    }

    @Test
    void loginButtonSignsInWithTheFields() {
        class_320 before = session();
        game.type(usernameField(), "alice");
        game.type(passwordField(), "secret");

        game.click(loginButton());

        assertEquals("alice", session().method_1676());
        assertNotEquals(before.method_1674(), session().method_1674());
    }

    @Test
    void tabMovesFromUsernameToPasswordAndEnterSignsIn() {
        game.type(usernameField(), "bob");

        game.key(TAB);
        assertTrue(passwordField().isFocused());
        assertFalse(usernameField().isFocused());
        for (char c : "pw".toCharArray()) {
            game.client().field_1755.charTyped(c, 0);
        }
        assertEquals("pw", passwordField().getText());
        game.key(ENTER);

        assertEquals("bob", session().method_1676());
    }

    @Test
    void loginButtonWithABlankFieldOnlyShowsAnError() {
        class_320 before = session();
        game.type(passwordField(), "secret");
        game.click(loginButton());
        assertBlankFieldStatus(before);

        game.open(new AltSwitchScreen());
        game.type(usernameField(), "alice");
        game.click(loginButton());
        assertBlankFieldStatus(before);
    }

    @Test
    void enterWithABlankFieldOnlyShowsAnError() {
        class_320 before = session();
        game.type(passwordField(), "secret");
        game.key(ENTER);
        assertBlankFieldStatus(before);

        game.open(new AltSwitchScreen());
        game.type(usernameField(), "alice");
        game.key(TAB);
        game.key(ENTER);
        assertBlankFieldStatus(before);
    }

    /** The red status of a blank field (a refused sign-in shows a bold one), and the session kept. */
    private void assertBlankFieldStatus(class_320 before) {
        assertTrue(ScreenTests.anyStartsWith(game.frame(), ChatColor.RED.toString()));
        assertSame(before, session());
    }

    @Test
    void refusedSignInKeepsTheSession() {
        class_320 before = session();
        game.type(usernameField(), "carol");
        game.type(passwordField(), " ");

        game.click(loginButton());

        assertSame(before, session());
        assertTrue(ScreenTests.anyStartsWith(game.frame(), ChatColor.BOLD.toString()));
    }

    @Test
    void passwordIsDrawnMasked() {
        game.type(passwordField(), "hunter2");

        List<String> drawn = game.frame();

        assertTrue(drawn.contains("*******"));
        for (String s : drawn) {
            assertFalse(s.contains("hunter2"), s);
        }
    }
}
