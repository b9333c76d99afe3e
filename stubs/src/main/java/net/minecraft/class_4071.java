// Stand-in for the game's Overlay (class_4071): something drawn over the whole window (e.g. the splash).
package net.minecraft;

public abstract class class_4071 extends class_332 {
    public abstract void render(int mouseX, int mouseY, float delta);

    /** pausesGame */
    public boolean method_18640() {
        return false;
    }
}
