// Stand-in for the game's Identifier (class_2960): keeps the id string it was given (null allowed).
package net.minecraft;

import java.util.Objects;

public class class_2960 {
    private final String id;

    /**
     * Unlike the game, there is no default namespace, so "stone" differs from "minecraft:stone".
     */
    public class_2960(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 && Objects.equals(id, ((class_2960) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
