// Stand-in for the game's AbstractParentElement (class_362): an element made of child elements, one of them focused.
package net.minecraft;

import java.util.List;
import java.util.ListIterator;

public abstract class class_362 extends class_332 implements class_364 {
    private class_364 focused;

    public abstract List<? extends class_364> children();

    public class_364 getFocused() {
        return focused;
    }

    public void setFocused(class_364 focused) {
        this.focused = focused;
    }

    /**
     * No drag state is started here; the game's version also starts dragging on a hit.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (class_364 element : children()) {
            if (element.mouseClicked(mouseX, mouseY, button)) {
                setFocused(element);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return getFocused() != null && getFocused().keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char chr, int keyCode) {
        return getFocused() != null && getFocused().charTyped(chr, keyCode);
    }

    @Override
    public boolean changeFocus(boolean lookForwards) {
        class_364 current = getFocused();
        if (current != null && current.changeFocus(lookForwards)) {
            return true;
        }
        List<? extends class_364> list = children();
        int index = list.indexOf(current);
        int start;
        if (current != null && index >= 0) {
            start = index + (lookForwards ? 1 : 0);
        } else {
            start = lookForwards ? 0 : list.size();
        }
        ListIterator<? extends class_364> it = list.listIterator(start);
        while (lookForwards ? it.hasNext() : it.hasPrevious()) {
            class_364 element = lookForwards ? it.next() : it.previous();
            if (element.changeFocus(lookForwards)) {
                setFocused(element);
                return true;
            }
        }
        setFocused(null);
        return false;
    }
}
