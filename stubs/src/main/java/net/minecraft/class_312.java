// Stand-in for the game's Mouse (class_312): whether the cursor is locked (grabbed) by the game.
package net.minecraft;

public class class_312 {
    private final class_310 field_1779; // client
    private boolean field_1783; // cursorLocked

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    /** lockCursor */
    public void method_1612() {
        // Unlike the game, this locks the cursor even when the window lacks focus.
        this.field_1783 = true;
    }

    /** unlockCursor */
    public void method_1610() {
        this.field_1783 = false;
    }

    /** isCursorLocked */
    public boolean method_1613() {
        return field_1783;
    }
}
