// Stand-in for the game's CreativeInventoryScreen (class_481): only the hotbar save/restore key hook.
package net.minecraft;

public class class_481 extends class_437 {
    public class_481(class_1657 player) {
        super(new class_2585(""));
    }

    /** onHotbarKeyPress: there are no saved hotbars here */
    public static void method_2462(class_310 client, int index, boolean restore, boolean save) {
    }
}
