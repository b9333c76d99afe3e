/*
 * Tells whether the current server's address contains a ServerType's name, ignoring case with
 * Locale.ROOT.
 */
package me.privora.utils;

import java.util.Locale;

import net.minecraft.class_310;
import net.minecraft.class_642;

public class ServerDetector {
    /**
     * Whether the current server's address names the server the type stands for.
     */
    public static boolean isConnectedServer(ServerType type) {
        class_642 server = class_310.method_1551().method_1558();
        // A substring check, so any address containing "applecraft" in any case matches
        // AppleCraft; with no current server the answer is false.
        return server != null && server.field_3761.toLowerCase(Locale.ROOT).contains(type.name().toLowerCase(Locale.ROOT));
    }

    public enum ServerType {
        AppleCraft
    }
}
