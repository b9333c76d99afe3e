// Stand-in for the game's Util / SystemUtil (class_156): clock and object set-up helpers.
package net.minecraft;

import java.util.function.Consumer;

public class class_156 {
    /** getMeasuringTimeMs */
    public static long method_658() {
        return System.nanoTime() / 1000000L;
    }

    /** make: runs the initializer on the object and returns it */
    public static <T> T method_654(T object, Consumer<T> initializer) {
        initializer.accept(object);
        return object;
    }
}
