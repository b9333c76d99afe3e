// Stand-in for the game's GameMenuScreen (class_433): the pause menu; init() builds its buttons via method_20543().
package net.minecraft;

public class class_433 extends class_437 {
    private final boolean field_19319; // showMenu

    public class_433(boolean showMenu) {
        super(new class_2585(""));
        this.field_19319 = showMenu;
    }

    @Override
    protected void init() {
        if (this.field_19319) {
            this.method_20543();
        }
    }

    /** initWidgets */
    private void method_20543() {
        // Only the unlabelled return-to-game button; the game's pause menu adds its other buttons
        // too.
        this.addButton(new class_4185(this.width / 2 - 102, this.height / 4 + 24 - 16, 204, 20,
                "", button -> {
                    this.minecraft.method_1507(null);
                    this.minecraft.field_1729.method_1612();
                }));
    }
}
