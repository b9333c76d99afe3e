// Stand-in for the bridge API's GameVersion (com.mojang.bridge.game): a game version's id and name.
package com.mojang.bridge.game;

public interface GameVersion {
    String getId();

    String getName();
}
