// Stand-in for the game's MathHelper (class_3532).
package net.minecraft;

public class class_3532 {
    /** ceil */
    public static int method_15386(float value) {
        int i = (int) value;
        return value > (float) i ? i + 1 : i;
    }

    /** clamp (float) */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** floor (double) */
    public static int method_15384(double value) {
        int i = (int) value;
        return value < (double) i ? i - 1 : i;
    }

    /** clamp (double) */
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }
}
