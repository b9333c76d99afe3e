// Stand-in for the loader (net.fabricmc.loader): where the game runs and whether it runs from a
// development build (-Dfabric.development=true) or with its production (obfuscated) names.
package net.fabricmc.loader;

import java.io.File;

public class FabricLoader {
    public static final FabricLoader INSTANCE = new FabricLoader();

    public File getGameDirectory() {
        // Taken from a system property here; the real loader gets the game directory from the
        // launch arguments.
        return new File(System.getProperty("fabric.gameDir", "."));
    }

    public File getModsDirectory() {
        return new File(getGameDirectory(), "mods");
    }

    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }
}
