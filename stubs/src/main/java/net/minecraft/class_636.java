// Stand-in for the game's ClientPlayerInteractionManager (class_636).
package net.minecraft;

public class class_636 {
    private final class_310 field_3712; // client

    public class_636(class_310 client) {
        this.field_3712 = client;
    }

    /** hasRidingInventory: nothing to ride here */
    public boolean method_2895() {
        return false;
    }

    /** stopUsingItem */
    public void method_2897(class_1657 player) {
        // This stub only clears the flag, while the game also sends a release-use-item packet to
        // the server.
        player.usingItem = false;
    }
}
