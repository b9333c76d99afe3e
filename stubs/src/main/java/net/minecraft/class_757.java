// Stand-in for the game's GameRenderer (class_757): camera-entity hook and floating name-tag text.
package net.minecraft;

public class class_757 {
    private final class_310 field_4015; // client

    public class_757(class_310 client) {
        this.field_4015 = client;
    }

    /** onCameraEntitySet: no shader effects here */
    public void method_3167(class_1297 entity) {
    }

    /** renderFloatingText: draws the label through the font (GL transforms do nothing here) */
    public static void method_3179(class_327 font, String text, float x, float y, float z, int verticalOffset, float yaw, float pitch, boolean sneaking) {
        int halfWidth = font.method_1727(text) / 2;
        if (!sneaking) {
            // The position, yaw and pitch are ignored here, and no backing box is drawn behind the
            // text as in the game.
            font.method_1729(text, (float) (-halfWidth), (float) verticalOffset, 553648127);
        }
        font.method_1729(text, (float) (-halfWidth), (float) verticalOffset, sneaking ? 553648127 : -1);
    }
}
