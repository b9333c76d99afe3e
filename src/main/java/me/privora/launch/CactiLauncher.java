/*
 * Implements the Fabric mod initializer hook with an empty body, doing no setup.
 */
package me.privora.launch;

import net.fabricmc.api.ModInitializer;

public class CactiLauncher implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
