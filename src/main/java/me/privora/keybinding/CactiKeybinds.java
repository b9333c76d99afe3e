/*
 * Declares the mod's two key bindings, defaulting to H and J, under one shared category key; both
 * are created once, when the class loads.
 */
package me.privora.keybinding;

import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

public class CactiKeybinds {
    public static final class_304 spawnKeyBind = new class_304("key.cacti.spawn", GLFW.GLFW_KEY_H, "key.categories.cacti");
    public static final class_304 autoTextKeyBind = new class_304("key.cacti.autotext", GLFW.GLFW_KEY_J, "key.categories.cacti");
}
