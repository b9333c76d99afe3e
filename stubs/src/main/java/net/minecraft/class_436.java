// Stand-in for the game's OpenToLanScreen (class_436).
package net.minecraft;

public class class_436 extends class_437 {
    private final class_437 field_2542; // parent

    public class_436(class_437 parent) {
        super(new class_2585(""));
        this.field_2542 = parent;
    }
}
