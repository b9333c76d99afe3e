// Stand-in for the game's TitleScreen (class_442): the main menu (no widgets here).
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(new class_2585(""));
    }
}
