// Stand-in for the game's MinecraftVersion (class_3797): the game's version.
package net.minecraft;

import com.mojang.bridge.game.GameVersion;

public class class_3797 implements GameVersion {
    @Override
    public String getId() {
        return "1.14.4";
    }

    @Override
    public String getName() {
        return "1.14.4";
    }
}
