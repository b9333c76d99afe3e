// Stand-in for the game's Scoreboard (class_269): teams, players' teams and display-slot objectives.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> field_1426 = new HashMap<>(); // teams
    private final Map<String, class_268> field_1427 = new HashMap<>(); // teamsByPlayer
    private final class_266[] field_1424 = new class_266[19]; // objectiveSlots

    /** addTeam */
    public class_268 method_1171(String name) {
        if (field_1426.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        class_268 team = new class_268(this, name);
        field_1426.put(name, team);
        return team;
    }

    /** addPlayerToTeam */
    public boolean method_1172(String player, class_268 team) {
        class_268 current = method_1164(player);
        if (current != null) {
            method_1157(player, current);
        }
        field_1427.put(player, team);
        team.method_1204().add(player);
        return true;
    }

    /** removePlayerFromTeam */
    public void method_1157(String player, class_268 team) {
        if (method_1164(player) != team) {
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.method_1197() + "'.");
        }
        field_1427.remove(player);
        team.method_1204().remove(player);
    }

    /** getPlayerTeam */
    public class_268 method_1164(String player) {
        return field_1427.get(player);
    }

    /** setObjectiveSlot */
    public void method_1158(int slot, class_266 objective) {
        field_1424[slot] = objective;
    }

    /** getObjectiveForSlot */
    public class_266 method_1189(int slot) {
        return field_1424[slot];
    }
}
