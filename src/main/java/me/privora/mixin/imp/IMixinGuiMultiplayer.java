/*
 * Builds a screen whose title text comes from a string table filled once by the static
 * initializer, and keeps the class_500 screen it was opened from. initGui creates a
 * ScreenButtonAlt and stores it in the public button field. Clicking that button opens an
 * AltSwitchScreen through class_310.method_1551().method_1507.
 */
package me.privora.mixin.imp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import me.privora.screen.AltSwitchScreen;
import me.privora.screen.button.ScreenButtonAlt;

import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_500;

public class IMixinGuiMultiplayer extends class_437 {

    static {
        initStrings();
    }
    /**
     * Base64-decodes the input as UTF-8 text, then XORs each char with the key char at the same
     * position modulo the key length, so a two-char key alternates over the text.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;

        while(isLessThan(index, length)) {
            char c = chars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(result);
    }

    private static String[] strings;

    private class_500 parent;

    public ScreenButtonAlt button;

    public IMixinGuiMultiplayer(class_500 parent) {
        // strings[0] is already set here, because Java runs the static block, and with it
        // initStrings, before any instance is built.
        super(new class_2588(strings[0], new Object[0]));
        this.parent = parent;
    }

    private static void initStrings() {
        strings = new String[1];
        strings[0] = decodeXor("", "");
    }

    public void initGui() {
        // One argument depends on the screen width: for a width of 854 it is 854 / 2 + 10 = 437.
        button = new ScreenButtonAlt(
                50,
                width / 2 + 10,
                8) {
            @Override
            public void onClick(double mouseX, double mouseY) {
                class_310.method_1551().method_1507(new AltSwitchScreen());
            }
        };
    }
    private static boolean isLessThan(int left, int right) {
        return left < right;
    }
}
