// Stand-in for the game's MinecraftClientGame (class_3798): the running game as seen by the bridge API.
package net.minecraft;

import com.mojang.bridge.game.GameVersion;

public class class_3798 {
    private final class_310 field_16767; // client
    private final GameVersion version = new class_3797();

    public class_3798(class_310 client) {
        this.field_16767 = client;
    }

    public GameVersion getVersion() {
        return version;
    }
}
