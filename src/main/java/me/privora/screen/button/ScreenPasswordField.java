/*
 * Extends the game's text field and draws its text as one asterisk per character, with grey hint
 * text while the field is empty. The wrapper methods give the inherited field's methods readable
 * names, and renderButton replaces the drawing.
 */
package me.privora.screen.button;

import net.minecraft.class_327;
import net.minecraft.class_342;

import org.apache.commons.lang3.StringUtils;

/**
 * A text field that shows its text masked.
 */
public class ScreenPasswordField extends class_342 {
    /**
     * Kept so renderButton can draw with the same font the field was built with.
     */
    private final class_327 font;
    /**
     * Hint text, null until set; it is only drawn while the field holds no text.
     */
    private String suggestion;

    public ScreenPasswordField(class_327 font, int x, int y, int width, int height, String message) {
        super(font, x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) {
        method_1880(maxLength);
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getText() {
        return method_1882();
    }

    public void setText(String text) {
        method_1852(text);
    }

    @Override
    public void renderButton(int mouseX, int mouseY, float partialTicks) {
        // Draws a one-pixel border whose colour depends on focus, then fills the inside.
        fill(x - 1, y - 1, x + width + 1, y + height + 1, isFocused() ? -1 : -6250336);
        fill(x, y, x + width, y + height, -16777216);
        // Centres the text, which is 8 pixels high, vertically; a height of 20 gives y + 6.
        int textY = y + (height - 8) / 2;
        // Only the length of the real text is used, so "abc" draws as "***"; the return value is
        // the x where the hint starts.
        int end = font.method_1729(StringUtils.repeat('*', getText().length()), x + 4, textY, 14737632);
        if (getText().isEmpty() && suggestion != null) {
            font.method_1729(suggestion, end, textY, -8355712);
        }
    }
}
