/*
 * Builds a 20 by 20 widget labelled with "<" that swaps the current screen for a new multiplayer
 * screen.
 */
package me.privora.screen.button;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_442;
import net.minecraft.class_500;

/**
 * Leaves the alt account screen back to the multiplayer screen.
 */
public class ScreenButtonAltBack extends class_339 {
    public ScreenButtonAltBack(int x, int y) {
        super(x, y, 20, 20, "<");
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Builds a new multiplayer screen with a fresh title screen as its parent, so leaving the
        // multiplayer screen goes to the title screen.
        class_310.method_1551().method_1507(new class_500(new class_442()));
    }
}
