// Stand-in for the game's ChatScreen (class_408): a chat line editor opened with some text; Enter sends it.
package net.minecraft;

public class class_408 extends class_437 {
    private final String originalChatText;
    protected class_342 field_2382; // chatField

    public class_408(String originalChatText) {
        super(new class_2585(""));
        this.originalChatText = originalChatText;
    }

    /** The text the chat screen was opened with. */
    public String getOriginalChatText() {
        return originalChatText;
    }

    @Override
    protected void init() {
        this.field_2382 = new class_342(this.font, 4, this.height - 12, this.width - 4, 12, "");
        this.field_2382.method_1880(256);
        this.field_2382.method_1852(this.originalChatText);
        this.field_2382.changeFocus(true);
        this.children.add(this.field_2382);
        this.setFocused(this.field_2382);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 257 || keyCode == 335) {
            String message = this.field_2382.method_1882().trim();
            if (!message.isEmpty() && this.minecraft.field_1724 != null) {
                // Sent straight to the player; the game's ChatScreen also adds the line to the
                // chat history first.
                this.minecraft.field_1724.method_3142(message);
            }
            this.minecraft.method_1507(null);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        this.field_2382.render(mouseX, mouseY, delta);
        super.render(mouseX, mouseY, delta);
    }
}
