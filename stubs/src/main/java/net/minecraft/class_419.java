// Stand-in for the game's DisconnectedScreen (class_419): why the server dropped the player, and a button back to
// the parent screen.
package net.minecraft;

public class class_419 extends class_437 {
    private final class_437 field_2456; // parent
    private final class_2561 field_2457; // reason

    public class_419(class_437 parent, String title, class_2561 reason) {
        super(new class_2588(title));
        this.field_2456 = parent;
        this.field_2457 = reason;
    }

    @Override
    protected void init() {
        this.addButton(new class_4185(this.width / 2 - 100, this.height / 2 + 18, 200, 20,
                class_1074.method_4662("gui.toMenu"), button -> this.minecraft.method_1507(this.field_2456)));
    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        this.renderBackground();
        this.drawCenteredString(this.font, this.title.method_10863(), this.width / 2, this.height / 2 - 30, 11184810);
        // Drawn as one line; the game's screen wraps the reason to the window width and places the
        // button below it.
        this.drawCenteredString(this.font, this.field_2457.method_10863(), this.width / 2, this.height / 2, 16777215);
        super.render(mouseX, mouseY, delta);
    }
}
