// Stand-in for the game's AbstractClientPlayerEntity (class_742): a player as the client sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    public class_742(GameProfile profile, double x, double y, double z) {
        super(profile);
        this.field_5987 = x;
        this.field_6010 = y;
        this.field_6035 = z;
    }
}
