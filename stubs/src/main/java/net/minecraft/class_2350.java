// Stand-in for the game's Direction (class_2350): only the direction the mod uses.
package net.minecraft;

public enum class_2350 {
    field_11033 // DOWN
}
