// Stand-in for the game's Camera (class_4184): its position.
package net.minecraft;

public class class_4184 {
    private class_243 field_18712 = new class_243(0.0D, 0.0D, 0.0D); // pos

    /** getPos */
    public class_243 method_19326() {
        return field_18712;
    }

    /** setPos (protected in the game; open here so a test can place the camera) */
    public void method_19322(class_243 pos) {
        this.field_18712 = pos;
    }
}
