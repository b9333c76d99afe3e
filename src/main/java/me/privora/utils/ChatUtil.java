/*
 * Sends text straight to the local chat display, optionally after the mod's coloured prefix;
 * nothing is sent to the server.
 */
package me.privora.utils;

import net.minecraft.class_2585;
import net.minecraft.class_310;

public class ChatUtil {

    /**
     * Built once as dark grey brackets around green "Cacti", then a reset so the message starts
     * uncoloured.
     */
    private static final String PREFIX = ChatColor.DARK_GRAY + "[" + ChatColor.GREEN + "Cacti" + ChatColor.DARK_GRAY + "] " + ChatColor.RESET;

    /**
     * Adds the message to the game's chat, after the mod's prefix when asked.
     */
    public static void sendMessage(String message, boolean prefix) {
        class_310.method_1551().field_1705.method_1743().method_1812(new class_2585(prefix ? PREFIX + message : message));
    }
}
