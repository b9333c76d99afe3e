// Stand-in for the game's SettingsScreen (class_429): the options screen.
package net.minecraft;

public class class_429 extends class_437 {
    private final class_437 field_2501; // parent
    private final class_315 field_2502; // settings

    public class_429(class_437 parent, class_315 options) {
        // Empty title and no init here; the game's options screen is titled by options.title and
        // adds its option buttons.
        super(new class_2585(""));
        this.field_2501 = parent;
        this.field_2502 = options;
    }
}
