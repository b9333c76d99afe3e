// Stand-in for the game's Keyboard (class_309): whether key repeat events are enabled.
package net.minecraft;

public class class_309 {
    private final class_310 field_1678; // client
    private boolean field_1683; // repeatEvents

    public class_309(class_310 client) {
        this.field_1678 = client;
    }

    /** enableRepeatEvents */
    public void method_1462(boolean repeatEvents) {
        this.field_1683 = repeatEvents;
    }

    public boolean isRepeatEvents() {
        return field_1683;
    }
}
