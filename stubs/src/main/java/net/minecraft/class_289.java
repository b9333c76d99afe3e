// Stand-in for the game's Tessellator (class_289): one shared buffer; draw does nothing.
package net.minecraft;

public class class_289 {
    private static final class_289 field_1573 = new class_289();
    private final class_287 field_1574 = new class_287();

    /** getInstance */
    public static class_289 method_1348() {
        return field_1573;
    }

    /** getBufferBuilder */
    public class_287 method_1349() {
        return field_1574;
    }

    /** draw */
    public void method_1350() {
    }
}
