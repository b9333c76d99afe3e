// Stand-in for the game's AbstractButtonWidget (class_339): a clickable box with a message drawn through the font.
package net.minecraft;

public abstract class class_339 extends class_332 implements class_364 {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean active = true;
    public boolean visible = true;
    protected boolean isHovered;
    private boolean focused;
    private String message;

    public class_339(int x, int y, int width, int height, String message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFocused() {
        return focused;
    }

    protected void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void render(int mouseX, int mouseY, float delta) {
        if (this.visible) {
            this.isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
            renderButton(mouseX, mouseY, delta);
        }
    }

    /**
     * Draws only the centred message; the game's button also draws its background texture.
     */
    public void renderButton(int mouseX, int mouseY, float delta) {
        class_327 font = class_310.method_1551().field_1772;
        int color = this.active ? 16777215 : 10526880;
        drawCenteredString(font, getMessage(), x + width / 2, y + (height - 8) / 2, color);
    }

    public void onClick(double mouseX, double mouseY) {
    }

    protected boolean clicked(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // No click sound plays here, unlike the game's widget, which plays one before onClick.
        if (this.active && this.visible && button == 0 && clicked(mouseX, mouseY)) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return this.active && this.visible && clicked(mouseX, mouseY);
    }

    @Override
    public boolean changeFocus(boolean lookForwards) {
        if (this.active && this.visible) {
            this.focused = !this.focused;
            return this.focused;
        }
        return false;
    }
}
