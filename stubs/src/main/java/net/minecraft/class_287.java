// Stand-in for the game's BufferBuilder (class_287): chainable vertex calls that draw nothing.
package net.minecraft;

/**
 * Keeps no state, so calling begin twice never throws here, unlike in the game.
 */
public class class_287 {
    /** begin */
    public void method_1328(int drawMode, class_293 format) {
    }

    /** vertex */
    public class_287 method_1315(double x, double y, double z) {
        return this;
    }

    /** texture */
    public class_287 method_1312(double u, double v) {
        return this;
    }

    /** color */
    public class_287 method_1336(float red, float green, float blue, float alpha) {
        return this;
    }

    /** next */
    public void method_1344() {
    }
}
