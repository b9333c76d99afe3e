// Stand-in for the game's AdvancementsScreen (class_457).
package net.minecraft;

public class class_457 extends class_437 {
    private final class_632 field_2718; // advancementHandler

    public class_457(class_632 advancementHandler) {
        super(new class_2585(""));
        this.field_2718 = advancementHandler;
    }
}
