// Stand-in for the game's RealmsBridge (net.minecraft.realms): there is no Realms service here.
package net.minecraft.realms;

import net.minecraft.class_437;

public class RealmsBridge {
    public void switchToRealms(class_437 parent) {
    }
}
