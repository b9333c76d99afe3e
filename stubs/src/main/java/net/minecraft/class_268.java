// Stand-in for the game's Team (class_268): a name and the names of its players.
package net.minecraft;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class class_268 {
    private final String field_1421;
    private final Set<String> field_1415 = new HashSet<>();

    /**
     * Ignores the scoreboard, which the game's team keeps to report changes.
     */
    public class_268(class_269 scoreboard, String name) {
        this.field_1421 = name;
    }

    /** getName */
    public String method_1197() {
        return field_1421;
    }

    /** getPlayerList */
    public Collection<String> method_1204() {
        return field_1415;
    }
}
