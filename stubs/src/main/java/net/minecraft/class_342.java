// Stand-in for the game's TextFieldWidget (class_342): editable text (appended at the end), max length, suggestion;
// text and suggestion are drawn through the font.
package net.minecraft;

import java.util.Objects;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private final class_327 field_2105; // textRenderer
    private String field_2092 = "";     // text
    private int field_2108 = 32;        // maxLength
    private boolean field_2094 = true;  // editable
    private String field_2106;          // suggestion
    private Predicate<String> field_2104 = Objects::nonNull; // textPredicate

    public class_342(class_327 font, int x, int y, int width, int height, String message) {
        super(x, y, width, height, message);
        this.field_2105 = font;
    }

    /** setText: refused by the predicate for null; cut to the max length */
    public void method_1852(String text) {
        if (this.field_2104.test(text)) {
            this.field_2092 = text.length() > this.field_2108 ? text.substring(0, this.field_2108) : text;
        }
    }

    /** getText */
    public String method_1882() {
        return this.field_2092;
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.field_2108 = maxLength;
        if (this.field_2092.length() > maxLength) {
            this.field_2092 = this.field_2092.substring(0, maxLength);
        }
    }

    /** setSuggestion */
    public void method_1887(String suggestion) {
        this.field_2106 = suggestion;
    }

    /** write: inserts at the end as far as the max length allows */
    public void method_1867(String text) {
        int room = this.field_2108 - this.field_2092.length();
        if (room <= 0) {
            return;
        }
        // Text is added as given; the game's write first strips characters that are invalid in
        // chat.
        String added = text.length() > room ? text.substring(0, room) : text;
        String result = this.field_2092 + added;
        if (this.field_2104.test(result)) {
            this.field_2092 = result;
        }
    }

    private boolean isActive() {
        return this.visible && this.isFocused() && this.field_2094;
    }

    @Override
    public boolean changeFocus(boolean lookForwards) {
        return this.visible && this.field_2094 ? super.changeFocus(lookForwards) : false;
    }

    @Override
    public boolean charTyped(char chr, int keyCode) {
        if (!isActive()) {
            return false;
        }
        if (chr != '\u00a7' && chr >= ' ' && chr != 127) {
            method_1867(Character.toString(chr));
            return true;
        }
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!isActive()) {
            return false;
        }
        // Only keyCode 259 is handled, removing the last character; the game's field also handles
        // arrows, Delete, selection and clipboard keys.
        if (keyCode == 259) {
            if (!this.field_2092.isEmpty()) {
                this.field_2092 = this.field_2092.substring(0, this.field_2092.length() - 1);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!this.visible) {
            return false;
        }
        boolean inside = clicked(mouseX, mouseY);
        setFocused(inside);
        return inside && button == 0;
    }

    @Override
    public void renderButton(int mouseX, int mouseY, float delta) {
        if (!this.visible) {
            return;
        }
        fill(x - 1, y - 1, x + width + 1, y + height + 1, isFocused() ? -1 : -6250336);
        fill(x, y, x + width, y + height, -16777216);
        int color = this.field_2094 ? 14737632 : 7368816;
        int textX = x + 4;
        int textY = y + (height - 8) / 2;
        int end = textX;
        if (!this.field_2092.isEmpty()) {
            end = this.field_2105.method_1729(this.field_2092, (float) textX, (float) textY, color);
        }
        if (this.field_2106 != null && this.field_2092.length() < this.field_2108) {
            this.field_2105.method_1729(this.field_2106, (float) (end - 1), (float) textY, -8355712);
        }
    }
}
