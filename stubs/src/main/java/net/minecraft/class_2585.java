// Stand-in for the game's LiteralText (class_2585): a text holding its string as given.
package net.minecraft;

public class class_2585 implements class_2561 {
    private final String string;

    public class_2585(String string) {
        this.string = string;
    }

    @Override
    public String method_10863() {
        return string;
    }

    @Override
    public String method_10851() {
        return string;
    }
}
