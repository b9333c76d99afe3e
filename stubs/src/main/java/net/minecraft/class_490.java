// Stand-in for the game's InventoryScreen (class_490).
package net.minecraft;

public class class_490 extends class_437 {
    private final class_1657 player;

    public class_490(class_1657 player) {
        super(new class_2585(""));
        this.player = player;
    }
}
