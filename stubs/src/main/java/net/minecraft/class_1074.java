// Stand-in for the game's I18n (class_1074): no language loaded, so a key translates to itself.
package net.minecraft;

public class class_1074 {
    /** translate */
    public static String method_4662(String key, Object... args) {
        // Arguments are ignored; the game formats them into the translation.
        return String.valueOf(key);
    }
}
