/*
 * Reports whether the game is not running in a development environment, going only by the Fabric
 * loader's flag.
 */
package me.privora.utils;

import net.fabricmc.loader.FabricLoader;

public class ObfUtil {
    /**
     * Whether the game runs with its production (obfuscated) names, i.e. not from a development build.
     */
    public static boolean isObf() {
        return !FabricLoader.INSTANCE.isDevelopmentEnvironment();
    }
}
