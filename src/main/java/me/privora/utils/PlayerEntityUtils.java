/*
 * Looks up a player's ping in the current connection's player list by exact, case-sensitive name.
 */
package me.privora.utils;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;

public class PlayerEntityUtils {
    /**
     * The player's latency from the player list of the current connection, -1 when unknown.
     */
    public static int getPing(String name) {
        class_634 handler = class_310.method_1551().method_1562();
        // With no connection there is no list to search.
        if (handler == null) {
            return -1;
        }
        for (class_640 entry : handler.method_2880()) {
            // The first entry with a matching profile name wins; a name not in the list gives -1.
            if (entry.method_2966().getName().equals(name)) {
                return entry.method_2959();
            }
        }
        return -1;
    }
}
