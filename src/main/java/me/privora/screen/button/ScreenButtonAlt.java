/*
 * Builds a fixed 40 by 20 widget labelled Alts at the given position and adds no click behaviour
 * of its own.
 */
package me.privora.screen.button;

import net.minecraft.class_339;

/**
 * The multiplayer screen's button that leads to the alt account screen; its owner decides what a click does.
 */
public class ScreenButtonAlt extends class_339 {
    public ScreenButtonAlt(int id, int x, int y) {
        super(x, y, 40, 20, "Alts");
    }
}
