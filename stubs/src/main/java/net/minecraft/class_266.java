// Stand-in for the game's ScoreboardObjective (class_266).
package net.minecraft;

public class class_266 {
    private final String field_1404;

    public class_266(String name) {
        this.field_1404 = name;
    }

    /** getName */
    public String method_1113() {
        return field_1404;
    }
}
