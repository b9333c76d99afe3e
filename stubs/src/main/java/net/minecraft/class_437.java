// Stand-in for the game's Screen (class_437): a GUI screen with buttons and child elements, Esc/Tab handling.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_362 {
    protected final class_2561 title;
    protected final List<class_364> children = new ArrayList<>();
    protected final List<class_339> buttons = new ArrayList<>();
    protected class_310 minecraft;
    protected class_327 font;
    public int width;
    public int height;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    public void render(int mouseX, int mouseY, float delta) {
        for (int i = 0; i < this.buttons.size(); ++i) {
            this.buttons.get(i).render(mouseX, mouseY, delta);
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && this.shouldCloseOnEsc()) {
            this.onClose();
            return true;
        }
        if (keyCode == 258) {
            boolean forwards = !hasShiftDown();
            if (!this.changeFocus(forwards)) {
                this.changeFocus(forwards);
            }
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    public void onClose() {
        this.minecraft.method_1507(null);
    }

    protected <T extends class_339> T addButton(T button) {
        this.buttons.add(button);
        this.children.add(button);
        return button;
    }

    public void init(class_310 client, int width, int height) {
        this.minecraft = client;
        this.font = client.field_1772;
        this.width = width;
        this.height = height;
        this.buttons.clear();
        this.children.clear();
        this.setFocused(null);
        this.init();
    }

    @Override
    public List<? extends class_364> children() {
        return this.children;
    }

    protected void init() {
    }

    public void tick() {
    }

    public void removed() {
    }

    /**
     * The background draws nothing in this stub, unlike the game, which fills the screen with a
     * dimmed overlay or the dirt background.
     */
    public void renderBackground() {
    }

    public static boolean hasControlDown() {
        // This stub always checks the same two keys, while the game checks the Command keys
        // instead on macOS.
        long handle = class_310.method_1551().field_1704.method_4490();
        return class_3675.method_15987(handle, 341) || class_3675.method_15987(handle, 345);
    }

    public static boolean hasShiftDown() {
        long handle = class_310.method_1551().field_1704.method_4490();
        return class_3675.method_15987(handle, 340) || class_3675.method_15987(handle, 344);
    }
}
