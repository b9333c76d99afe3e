// Stand-in for the game's Element (class_364): a GUI element taking mouse and key input.
package net.minecraft;

public interface class_364 {
    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean charTyped(char chr, int keyCode) {
        return false;
    }

    default boolean changeFocus(boolean lookForwards) {
        return false;
    }
}
