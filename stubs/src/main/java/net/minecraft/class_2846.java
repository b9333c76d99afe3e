// Stand-in for the game's PlayerActionC2SPacket (class_2846): an action, a block position and a side.
package net.minecraft;

public class class_2846 implements class_2596<Object> {
    private final class_2338 field_12967;
    private final class_2350 field_12966;
    private final class_2847 field_12965;

    public class_2846(class_2847 action, class_2338 pos, class_2350 direction) {
        this.field_12965 = action;
        this.field_12967 = pos;
        this.field_12966 = direction;
    }

    /** getAction */
    public class_2847 method_12363() {
        return field_12965;
    }

    /** getPos */
    public class_2338 method_12362() {
        return field_12967;
    }

    /** getDirection */
    public class_2350 method_12360() {
        return field_12966;
    }

    /**
     * Only three of the game's actions exist here, so ordinals differ from the game's.
     */
    public enum class_2847 {
        field_12970, // DROP_ALL_ITEMS
        field_12975, // DROP_ITEM
        field_12969  // SWAP_HELD_ITEMS
    }
}
