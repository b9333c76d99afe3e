// Stand-in for the game's PlayerInventory (class_1661): the selected hotbar slot.
package net.minecraft;

public class class_1661 {
    public int field_7545; // selectedSlot
}
