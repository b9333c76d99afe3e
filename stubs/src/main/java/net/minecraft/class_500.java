// Stand-in for the game's MultiplayerScreen (class_500): the server list screen (no list here).
package net.minecraft;

public class class_500 extends class_437 {
    private final class_437 field_3049; // parent

    public class_500(class_437 parent) {
        super(new class_2585(""));
        this.field_3049 = parent;
    }

    /**
     * This stub adds no buttons and no server list, unlike the game.
     */
    @Override
    protected void init() {
    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        this.renderBackground();
        this.drawCenteredString(this.font, this.title.method_10863(), this.width / 2, 20, 16777215);
        super.render(mouseX, mouseY, delta);
    }
}
