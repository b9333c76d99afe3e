// Stand-in for the game's SpectatorHud (class_365): the selected spectator menu slot.
package net.minecraft;

public class class_365 {
    private int selectedSlot = -1;

    /** selectSlot */
    public void method_1977(int slot) {
        // Only stores the slot; the game's version also acts on its spectator menu.
        this.selectedSlot = slot;
    }
}
