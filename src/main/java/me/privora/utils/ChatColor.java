/*
 * Lists the game's colour and format codes and offers helpers to strip them or to turn an
 * alternate marker character into the section sign. Each constant's toString yields the
 * two-character code, so constants can be concatenated straight into chat text.
 */
package me.privora.utils;

import java.util.regex.Pattern;

/**
 * The game's colour and format codes: each constant prints as the section sign followed by its code.
 */
public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';
    /**
     * Both cases of every valid code, used by translateAlternateColorCodes to accept only real
     * codes.
     */
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
    /**
     * The (?i) flag also matches upper-case codes after the section sign.
     */
    private static final Pattern STRIP_COLOR_PATTERN = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-OR]");

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Two characters, the section sign and the code, so RED prints as section sign plus 'c'.
        return String.valueOf(new char[]{COLOR_CHAR, code});
    }

    /**
     * Removes every colour and format code from the text.
     */
    public static String stripColor(String input) {
        // For example, section sign plus 'c', then "Red", then section sign plus 'r' becomes
        // "Red"; a section sign before an invalid character stays.
        return STRIP_COLOR_PATTERN.matcher(input).replaceAll("");
    }

    /**
     * Turns each altColorChar that stands before a valid code into the section sign.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        // Stops one before the end, since a marker needs a code after it; a trailing marker is
        // left alone.
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) > -1) {
                chars[i] = COLOR_CHAR;
                // Lowers the code, so "&A" and "&a" both become section sign plus 'a'; "&z" is
                // unchanged because z is not in CODES.
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
