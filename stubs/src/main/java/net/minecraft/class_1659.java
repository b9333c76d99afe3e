// Stand-in for the game's ChatVisibility (class_1659); ids are the ordinals (FULL 0, SYSTEM 1, HIDDEN 2).
package net.minecraft;

public enum class_1659 {
    field_7538, // FULL
    field_7539, // SYSTEM
    field_7536  // HIDDEN
}
