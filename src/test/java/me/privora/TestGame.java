/*
 * Creates the single game client used by every test in the JVM, the way the mod's start-up does,
 * and records what its init threw instead of failing. Both methods are synchronized, so parallel
 * tests still create only one client.
 */
package me.privora;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_310;

/**
 * The one stand-in game client of the test JVM, built and started on first use as the start does it.
 */
public final class TestGame {
    private static class_310 client;
    private static Throwable initFailure;

    public static synchronized class_310 client() {
        if (client == null) {
            // The game directory must exist before the client is built over it.
            FabricLoader.INSTANCE.getGameDirectory().mkdirs();
            client = new class_310(FabricLoader.INSTANCE.getGameDirectory());
            try {
                client.init();
            } catch (Throwable t) {
                initFailure = t;
            }
        }
        return client;
    }

    /**
     * What the client's init threw: today's hidden strings stop it at the auto-text load.
     */
    public static synchronized Throwable initFailure() {
        client();
        return initFailure;
    }
}
