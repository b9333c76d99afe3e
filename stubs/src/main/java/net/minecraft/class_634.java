// Stand-in for the game's ClientPlayNetworkHandler (class_634): the player list, advancements, and the packets
// sent (kept in a list instead of going over a connection).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final Map<UUID, class_640> field_3693 = new LinkedHashMap<>(); // playerListEntries
    private final class_632 field_3689 = new class_632(); // advancementHandler
    /** Packets handed to {@link #method_2883}, in order. */
    public final List<class_2596<?>> sentPackets = new ArrayList<>();

    /** Adds a tab-list entry (the game does this on the server's player list packet). */
    public void addPlayerListEntry(class_640 entry) {
        field_3693.put(entry.method_2966().getId(), entry);
    }

    /** getPlayerList */
    public Collection<class_640> method_2880() {
        return field_3693.values();
    }

    /** getPlayerListEntry */
    public class_640 method_2871(UUID uuid) {
        return field_3693.get(uuid);
    }

    /** getAdvancementHandler */
    public class_632 method_2869() {
        return field_3689;
    }

    /** sendPacket */
    public void method_2883(class_2596<?> packet) {
        sentPackets.add(packet);
    }
}
