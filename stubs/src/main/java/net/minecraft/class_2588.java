// Stand-in for the game's TranslatableText (class_2588): a translation key (no language here, so it reads as the key).
package net.minecraft;

public class class_2588 implements class_2561 {
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** getKey */
    public String method_11022() {
        return key;
    }

    @Override
    public String method_10863() {
        return class_1074.method_4662(key, args);
    }

    @Override
    public String method_10851() {
        return class_1074.method_4662(key, args);
    }
}
