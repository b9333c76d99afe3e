// Stand-in for the game's ClientPlayerEntity (class_746): the local player; sends through its network handler.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public final class_634 field_3944; // networkHandler
    private final class_3469 field_3928 = new class_3469(); // stats

    public class_746(class_634 networkHandler, GameProfile profile, double x, double y, double z) {
        super(profile, x, y, z);
        this.field_3944 = networkHandler;
    }

    /** sendChatMessage */
    public void method_3142(String message) {
        this.field_3944.method_2883(new class_2797(message));
    }

    /** getStatHandler */
    public class_3469 method_3143() {
        return field_3928;
    }

    /** openRidingInventory: nothing to ride here */
    public void method_3132() {
    }

    /** dropSelectedItem: asks the server to drop; the inventory holds no items here */
    public boolean method_7290(boolean dropEntireStack) {
        class_2846.class_2847 action = dropEntireStack ? class_2846.class_2847.field_12970 : class_2846.class_2847.field_12975;
        this.field_3944.method_2883(new class_2846(action, class_2338.field_10980, class_2350.field_11033));
        // This stub always returns false, while the game reports whether a stack left the selected
        // slot.
        return false;
    }
}
