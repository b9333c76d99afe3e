// Stand-in for the game's ButtonWidget (class_4185): a button that runs its press action when clicked.
package net.minecraft;

public class class_4185 extends class_339 {
    protected final class_4241 onPress;

    public class_4185(int x, int y, int width, int height, String message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.onPress.onPress(this);
    }

    /** PressAction */
    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
