// Stand-in for the game's PlayerListEntry (class_640): a tab-list player with a latency.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile field_3741;
    private int field_3739;

    public class_640(GameProfile profile, int latency) {
        this.field_3741 = profile;
        this.field_3739 = latency;
    }

    /** getProfile */
    public GameProfile method_2966() {
        return field_3741;
    }

    /** getLatency */
    public int method_2959() {
        return field_3739;
    }
}
