// Stand-in for the game's Formatting (class_124): the chat formatting codes the mod uses.
package net.minecraft;

public enum class_124 {
    field_1067('l'), // BOLD
    field_1070('r'), // RESET
    field_1078('9'); // BLUE

    private final String string;

    class_124(char code) {
        this.string = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return string;
    }
}
