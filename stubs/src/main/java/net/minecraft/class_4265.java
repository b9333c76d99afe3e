// Stand-in for the game's ElementListWidget (class_4265): a vertical list of entries, rows of itemHeight starting at
// top + 4 - scroll; renders the rows in view and passes clicks to the entry under the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_362 {
    protected final class_310 minecraft;
    protected int width;
    protected int height;
    protected int top;
    protected int bottom;
    protected int left;
    protected int right;
    protected final int itemHeight;
    /**
     * Stays 0 here, as nothing changes it; the game's list scrolls with the wheel and scrollbar.
     */
    private double scrollAmount;
    private final List<E> entries = new ArrayList<>();

    public class_4265(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
        this.minecraft = client;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.itemHeight = itemHeight;
        this.left = 0;
        this.right = width;
    }

    @Override
    public List<E> children() {
        return entries;
    }

    protected final int addEntry(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public int getRowWidth() {
        return 220;
    }

    protected int getScrollbarPosition() {
        return this.width / 2 + 124;
    }

    protected int getRowLeft() {
        return this.left + this.width / 2 - this.getRowWidth() / 2;
    }

    protected int getRowTop(int index) {
        return this.top + 4 - (int) this.scrollAmount + index * this.itemHeight;
    }

    protected final E getEntryAtPosition(double x, double y) {
        int half = this.getRowWidth() / 2;
        int center = this.left + this.width / 2;
        int minX = center - half;
        int maxX = center + half;
        int offset = class_3532.method_15384(y - (double) this.top) + (int) this.scrollAmount - 4;
        int index = offset / this.itemHeight;
        return x < (double) this.getScrollbarPosition() && x >= (double) minX && x <= (double) maxX
                && index >= 0 && offset >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= (double) this.top && mouseY <= (double) this.bottom
                && mouseX >= (double) this.left && mouseX <= (double) this.right;
    }

    /**
     * Only the entries are drawn here; the game's list also draws its background and scrollbar.
     */
    public void render(int mouseX, int mouseY, float delta) {
        int rowLeft = getRowLeft();
        int rowWidth = getRowWidth();
        int entryHeight = this.itemHeight - 4;
        for (int i = 0; i < entries.size(); ++i) {
            int rowTop = getRowTop(i);
            int rowBottom = rowTop + this.itemHeight;
            if (rowBottom >= this.top && rowTop <= this.bottom) {
                E entry = entries.get(i);
                boolean hovered = isMouseOver(mouseX, mouseY) && getEntryAtPosition(mouseX, mouseY) == entry;
                entry.render(i, rowTop, rowLeft, rowWidth, entryHeight, mouseX, mouseY, hovered, delta);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isMouseOver(mouseX, mouseY)) {
            return false;
        }
        E entry = getEntryAtPosition(mouseX, mouseY);
        if (entry != null && entry.mouseClicked(mouseX, mouseY, button)) {
            setFocused(entry);
            return true;
        }
        // A click on no entry returns false here, where the game's list passes a left click to its
        // header and returns true.
        return false;
    }

    /** Entry */
    public abstract static class class_4266<E extends class_4266<E>> implements class_364 {
        public abstract void render(int index, int y, int x, int rowWidth, int itemHeight, int mouseX, int mouseY, boolean hovered, float delta);

        public abstract List<? extends class_364> children();
    }
}
