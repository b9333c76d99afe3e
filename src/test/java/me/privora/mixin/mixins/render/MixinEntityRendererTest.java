/*
 * Checks the name tags drawn above other players: a ping tag read from the player list, the name,
 * and icons for the staff and tdrLogo flags. Each test sets a new local player at the origin and
 * another player, Steve, three along field_6035. It then renders Steve through one class_1007, and
 * the text drawn and textures bound in that frame are the evidence. Ping entries go into the
 * handler shared with the local player, and flags go into the global cosmetics map, which tearDown
 * clears for Steve.
 */
package me.privora.mixin.mixins.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import me.privora.Cacti;
import me.privora.TestGame;
import me.privora.network.cosmetic.CactiPlayer;
import me.privora.utils.UUIDUtils;

import net.minecraft.class_1007;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_355;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_898;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The name-tag overwrite (method_3923) runs the player tags that Cacti.onInitialize registered at the start.
 */
class MixinEntityRendererTest {
    private final class_310 client = TestGame.client();
    /**
     * The same handler is given to the local player, so entries added to it form the player list
     * the ping tag reads.
     */
    private final class_634 handler = new class_634();
    private final class_1007 renderer = new class_1007(new class_898(client.field_1772));
    private class_746 previousPlayer;
    private class_746 local;
    private class_742 other;

    @BeforeEach
    void setUp() {
        previousPlayer = client.field_1724;
        local = new class_746(handler, new GameProfile(UUID.randomUUID(), "Alex"), 0, 0, 0);
        client.field_1724 = local;
        other = new class_742(new GameProfile(UUID.randomUUID(), "Steve"), 0, 0, 3);
    }

    @AfterEach
    void tearDown() {
        Cacti.getInstance().getCactiPlayers().remove(UUIDUtils.transformUUID(other.method_5845()));
        client.field_1724 = previousPlayer;
    }

    private void render(class_742 player) {
        // Both per-frame records are cleared first so each render's checks see only its own
        // output.
        client.field_1772.clearDrawnThisFrame();
        client.method_1531().clearBoundThisFrame();
        // Renders at the player's own fields, so moving the player moves the render too.
        renderer.method_4215(player, player.field_5987, player.field_6010, player.field_6035, 0, 0);
    }

    private List<String> drawn() {
        return client.field_1772.getDrawnThisFrame();
    }

    private List<class_2960> bound() {
        return client.method_1531().getBoundThisFrame();
    }

    private boolean drawnStartingWith(String prefix) {
        return drawn().stream().anyMatch(text -> text.startsWith(prefix));
    }

    private void flag(boolean staff, boolean tdrLogo) {
        Cacti.getInstance().getCactiPlayers().put(UUIDUtils.transformUUID(other.method_5845()),
                new CactiPlayer(other.method_5845(), other.method_5820(), false, false, staff, tdrLogo));
    }

    @Test
    void pingTagShowsThePlayersLatencyFromThePlayerList() {
        handler.addPlayerListEntry(new class_640(other.method_7334(), 87));

        render(other);

        // 87 is the ping put in the list entry, so text starting with it is the ping tag, and the
        // bound icon texture goes with it.
        assertTrue(drawnStartingWith("87"), drawn()::toString);
        assertTrue(drawn().contains("Steve"), drawn()::toString);
        assertTrue(bound().contains(class_355.GUI_ICONS_LOCATION));
    }

    @Test
    void noPingTagForTheLocalPlayerOrAnUnknownPing() {
        handler.addPlayerListEntry(new class_640(local.method_7334(), 42));
        client.field_1772.clearDrawnThisFrame();
        // Calls method_3923 directly for the local player, and no text may start with the 42 ping
        // listed for it.
        renderer.method_3923(local, local.method_5820(), 0, 0, 0, 64);
        assertFalse(drawnStartingWith("42"), drawn()::toString);

        render(other);
        assertFalse(drawn().isEmpty());
        // Steve has no list entry here, so only his name is drawn and no icon texture is bound.
        assertTrue(drawn().stream().allMatch("Steve"::equals), drawn()::toString);
        assertTrue(bound().isEmpty());
    }

    @Test
    void noPlayerTagsBeyond64BlocksOrForASneakingPlayer() {
        handler.addPlayerListEntry(new class_640(other.method_7334(), 87));

        // At 65 along field_6035 from the origin the player is one block past the 64-block limit,
        // so nothing is drawn, not even the name.
        other.field_6035 = 65;
        render(other);
        assertTrue(drawn().isEmpty(), drawn()::toString);

        other.field_6035 = 3;
        // method_5660(true) makes the player sneaking, as the test name has it, which keeps the
        // name but drops the ping tag.
        other.method_5660(true);
        render(other);
        assertFalse(drawnStartingWith("87"), drawn()::toString);
        assertTrue(drawn().contains("Steve"));
    }

    @Test
    void tdrLogoAndStaffIconForFlaggedPlayers() {
        flag(false, true);
        render(other);
        // Each flag alone binds exactly one texture, and the name is still drawn.
        assertEquals(1, bound().size());
        assertTrue(drawn().contains("Steve"));

        flag(true, false);
        render(other);
        assertEquals(1, bound().size());
        assertTrue(drawn().contains("Steve"));
    }
}
