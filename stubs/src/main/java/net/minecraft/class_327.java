// Stand-in for the game's TextRenderer (class_327): fixed 6 pixels per char; records what was drawn this frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    private final List<String> drawnThisFrame = new ArrayList<>();

    /** getStringWidth */
    public int method_1727(String text) {
        // Formatting codes count toward the width here; the game gives § and its code character no
        // width.
        return text == null ? 0 : text.length() * 6;
    }

    /** draw: records the text; returns the x where the text ends (0 for null, like the game) */
    public int method_1729(String text, float x, float y, int color) {
        drawnThisFrame.add(String.valueOf(text));
        if (text == null) {
            return 0;
        }
        return (int) x + method_1727(text);
    }

    /** The strings drawn since the current frame began, in order. */
    public List<String> getDrawnThisFrame() {
        return drawnThisFrame;
    }

    /** Starts a new frame record (called by the client at each frame). */
    public void clearDrawnThisFrame() {
        drawnThisFrame.clear();
    }
}
