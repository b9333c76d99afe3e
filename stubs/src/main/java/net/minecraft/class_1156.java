// Stand-in for the game's TutorialManager (class_1156): no tutorial here.
package net.minecraft;

public class class_1156 {
    private final class_310 field_5646; // client

    public class_1156(class_310 client) {
        this.field_5646 = client;
    }

    /** onInventoryOpened */
    public void method_4912() {
    }
}
