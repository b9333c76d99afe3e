// Stand-in for the game's IntegratedServer (class_1132): whether it is opened to LAN.
package net.minecraft;

public class class_1132 {
    private boolean published;

    /** isRemote: opened to LAN */
    public boolean method_3860() {
        // Always false, since nothing here sets published.
        return published;
    }
}
