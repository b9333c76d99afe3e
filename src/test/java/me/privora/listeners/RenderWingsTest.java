/*
 * Checks that the wings cosmetic is drawn only for another player whose entry in the global
 * cosmetics map has wings and who is not invisible. Wings are detected by their GL side effects.
 * setUp turns face culling on with front faces, and drawing wings leaves culling off with back
 * faces and one texture bound. Each test renders the other player through a new player renderer.
 * tearDown drops the map entry, restores the local player, resets culling and clears pending GL
 * errors.
 */
package me.privora.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import me.privora.Cacti;
import me.privora.TestGame;
import me.privora.network.cosmetic.CactiPlayer;
import me.privora.utils.UUIDUtils;

import net.minecraft.class_1007;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_898;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

/**
 * Wings through the player renderer: MixinPlayerEntityRenderer fires RenderPlayerEvent, RenderWings draws.
 * Drawing the wings leaves face culling off and set to back faces in the GL context.
 */
class RenderWingsTest {
    private static class_310 client;
    private class_746 previousPlayer;
    private class_742 other;

    @BeforeAll
    static void registerListener() {
        client = TestGame.client();
        Cacti.getInstance().getEventManager().register(new RenderWings());
    }

    @BeforeEach
    void setUp() {
        previousPlayer = client.field_1724;
        client.field_1724 = new class_746(new class_634(), new GameProfile(UUID.randomUUID(), "Local"), 0, 0, 0);
        other = new class_742(new GameProfile(UUID.randomUUID(), "Winged"), 0, 0, 3);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glCullFace(GL11.GL_FRONT);
    }

    @AfterEach
    void tearDown() {
        Cacti.getInstance().getCactiPlayers().remove(UUIDUtils.transformUUID(other.method_5845()));
        client.field_1724 = previousPlayer;
        GL11.glCullFace(GL11.GL_BACK);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // glGetError returns and clears one error flag per call, so looping until GL_NO_ERROR
        // leaves no error for the next test to see.
        while (GL11.glGetError() != GL11.GL_NO_ERROR) {
            // the wings' GL11.glPopMatrix pops a matrix the stand-in's GlStateManager.pushMatrix never pushed
        }
    }

    /**
     * Passes wings as the fourth flag and its opposite for every other flag, so with false the
     * player carries every other cosmetic, and none of them may bring wings.
     */
    private void flag(boolean wings) {
        Cacti.getInstance().getCactiPlayers().put(UUIDUtils.transformUUID(other.method_5845()),
                new CactiPlayer(other.method_5845(), other.method_5820(), !wings, wings, !wings, !wings));
    }

    private void render() {
        // Clears the per-frame bound-texture record so the size checked afterwards counts only
        // this render.
        client.method_1531().clearBoundThisFrame();
        new class_1007(new class_898(client.field_1772)).method_4215(other, 0, 0, 3, 0, 0);
    }

    private void assertNoWings() {
        // The culling state from setUp survives only if the wings drawing never ran.
        assertTrue(GL11.glIsEnabled(GL11.GL_CULL_FACE));
        assertEquals(GL11.GL_FRONT, GL11.glGetInteger(GL11.GL_CULL_FACE_MODE));
    }

    @Test
    void wingsAreDrawnForAPlayerTheServerFlagged() {
        flag(true);

        render();

        assertFalse(GL11.glIsEnabled(GL11.GL_CULL_FACE));
        assertEquals(GL11.GL_BACK, GL11.glGetInteger(GL11.GL_CULL_FACE_MODE));
        assertEquals(1, client.method_1531().getBoundThisFrame().size());
    }

    @Test
    void noWingsForAnUnknownUnflaggedOrInvisiblePlayer() {
        // First case: no entry in the cosmetics map at all.
        render();
        assertNoWings();

        flag(false);
        render();
        assertNoWings();

        flag(true);
        // Flagged with wings, but method_5648(true) makes the player invisible, which must also
        // keep the wings off.
        other.method_5648(true);
        render();
        assertNoWings();
    }
}
