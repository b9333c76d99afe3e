// Stand-in for the game's StatsScreen (class_447).
package net.minecraft;

public class class_447 extends class_437 {
    private final class_437 field_2634;  // parent
    private final class_3469 field_2648; // statHandler

    public class_447(class_437 parent, class_3469 statHandler) {
        super(new class_2585(""));
        this.field_2634 = parent;
        this.field_2648 = statHandler;
    }
}
