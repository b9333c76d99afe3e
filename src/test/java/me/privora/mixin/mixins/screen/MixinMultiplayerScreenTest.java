/*
 * Checks the multiplayer screen's alt button and the session name it shows, using ScreenTests to
 * open screens, click and type. Each test saves client state, then opens a new class_500 over a
 * class_442. restore puts the saved state back after each test.
 */
package me.privora.mixin.mixins.screen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.privora.screen.AltSwitchScreen;
import me.privora.screen.ScreenTests;
import me.privora.screen.button.ScreenButtonAlt;
import me.privora.screen.button.ScreenButtonAltBack;
import me.privora.screen.button.ScreenPasswordField;

import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_442;
import net.minecraft.class_500;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The multiplayer screen as woven with MixinMultiplayerScreen: the alt button and the session name.
 */
class MixinMultiplayerScreenTest {
    private ScreenTests game;

    @BeforeEach
    void openMultiplayerScreen() {
        game = ScreenTests.save();
        game.open(new class_500(new class_442()));
    }

    @AfterEach
    void restore() {
        game.restore();
    }

    @Test
    void altButtonOpensTheAltScreen() {
        game.click(game.children(ScreenButtonAlt.class).get(0));

        assertTrue(game.client().field_1755 instanceof AltSwitchScreen);
    }

    @Test
    void afterSigningInThroughTheAltScreenItShowsTheNewName() {
        // Signs in as "dave" by typing into the first text field and the password field, clicking
        // the first button, then going back through ScreenButtonAltBack.
        game.click(game.children(ScreenButtonAlt.class).get(0));
        game.type(game.children(class_342.class).get(0), "dave");
        game.type(game.children(ScreenPasswordField.class).get(0), "pw");
        game.click(game.children(class_4185.class).get(0));
        game.click(game.children(ScreenButtonAltBack.class).get(0));

        assertTrue(game.client().field_1755 instanceof class_500);
        List<String> drawn = game.frame();
        // One frame is drawn, and some drawn text must end with the name typed.
        assertTrue(drawn.stream().anyMatch(s -> s.endsWith("dave")), drawn.toString());
    }
}
