/*
 * Checks the overlay drawn with the HUD. On a multiplayer server entry it draws the player's
 * coordinates and the session name, and it draws nothing when the HUD is hidden or an integrated
 * server runs. The listener is registered once for the class. setUp gives each test a new player
 * at 12.7, 64.2, -3.5, a server entry and a shown HUD, and tearDown puts back the client's player,
 * server entry, integrated server and hidden flag.
 */
package me.privora.listeners;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import me.privora.Cacti;
import me.privora.TestGame;

import net.minecraft.class_1132;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_642;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The overlay listener on the HUD's RenderGameOverlayEvent (fired by MixinInGameHud each frame). Its handler of
 * the server event stops at UUID.fromString of a hidden string, so only the general overlay is checked here.
 */
class RenderGameOverlayTest {
    private static class_310 client;
    private class_746 previousPlayer;
    private class_642 previousServer;
    private class_1132 previousIntegratedServer;
    private boolean previousHudHidden;

    @BeforeAll
    static void registerListener() {
        client = TestGame.client();
        Cacti.getInstance().getEventManager().register(new RenderGameOverlay());
    }

    @BeforeEach
    void setUp() {
        previousPlayer = client.field_1724;
        previousServer = client.method_1558();
        previousIntegratedServer = client.method_1576();
        previousHudHidden = client.field_1690.field_1866;
        client.setServer(null);
        client.field_1690.field_1866 = false;
        client.field_1724 = new class_746(new class_634(), new GameProfile(UUID.randomUUID(), "Alex"), 12.7, 64.2, -3.5);
        client.method_1584(new class_642("Example", "mc.overlay.example", false));
    }

    @AfterEach
    void tearDown() {
        client.field_1690.field_1866 = previousHudHidden;
        client.setServer(previousIntegratedServer);
        client.method_1584(previousServer);
        client.field_1724 = previousPlayer;
    }

    /**
     * Renders one frame and reports whether any drawn text looks like either overlay part, so
     * false means neither the coordinates nor the session name appeared.
     */
    private boolean overlayDrawn() {
        client.render(false);
        List<String> drawn = client.field_1772.getDrawnThisFrame();
        String session = client.method_1548().method_1676();
        return drawn.stream().anyMatch(text -> text.matches(".*12.*64.*-4") || text.endsWith(session));
    }

    @Test
    void overlayShowsCoordinatesAndSessionNameOnAServer() {
        client.render(false);

        List<String> drawn = client.field_1772.getDrawnThisFrame();
        String session = client.method_1548().method_1676();
        // The pattern wants 12, 64 and -4 from 12.7, 64.2 and -3.5, which fits rounding each
        // coordinate down; rounding to nearest would give 13 and -3.
        assertTrue(drawn.stream().anyMatch(text -> text.matches(".*12.*64.*-4")), drawn::toString);
        assertTrue(drawn.stream().anyMatch(text -> text.endsWith(session)), drawn::toString);
    }

    @Test
    void noOverlayWithTheHudHiddenOrInSingleplayer() {
        client.field_1690.field_1866 = true;
        assertFalse(overlayDrawn());

        client.field_1690.field_1866 = false;
        // Clearing the server entry and setting an integrated server together make the
        // singleplayer case.
        client.method_1584(null);
        client.setServer(new class_1132());
        assertFalse(overlayDrawn());
    }
}
