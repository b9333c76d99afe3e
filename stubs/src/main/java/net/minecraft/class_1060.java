// Stand-in for the game's TextureManager (class_1060): binding a texture draws nothing; the textures bound
// in the current frame are kept, like the text renderer keeps the text drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1060 {
    private final List<class_2960> boundThisFrame = new ArrayList<>();

    /** bindTexture */
    public void method_4618(class_2960 id) {
        // Nothing is loaded; the game creates and registers a texture on its first bind.
        this.boundThisFrame.add(id);
    }

    public List<class_2960> getBoundThisFrame() {
        return boundThisFrame;
    }

    public void clearBoundThisFrame() {
        this.boundThisFrame.clear();
    }
}
