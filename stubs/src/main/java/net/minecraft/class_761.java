// Stand-in for the game's WorldRenderer (class_761): there is no terrain here.
package net.minecraft;

public class class_761 {
    /** scheduleTerrainUpdate */
    public void method_3292() {
    }
}
