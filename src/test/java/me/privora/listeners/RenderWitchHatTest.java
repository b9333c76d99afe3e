/*
 * Checks that rendering the player model binds the witch hat's texture only for a player whose
 * cosmetics entry has the hat. Each test puts an entry for a new other player into the global
 * cosmetics map, clears the per-frame bound-texture record and renders a new model once. The count
 * of textures bound is the only evidence checked. tearDown removes the entry and restores the
 * local player.
 */
package me.privora.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import me.privora.Cacti;
import me.privora.TestGame;
import me.privora.network.cosmetic.CactiPlayer;
import me.privora.utils.UUIDUtils;

import net.minecraft.class_310;
import net.minecraft.class_591;
import net.minecraft.class_634;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The player model's render fires RenderModelPlayerEvent (MixinPlayerEntityModel); RenderWitchHat binds the
 * hat's texture for a player flagged with the hat.
 */
class RenderWitchHatTest {
    private static class_310 client;
    private class_746 previousPlayer;
    private class_742 other;

    @BeforeAll
    static void registerListener() {
        client = TestGame.client();
        Cacti.getInstance().getEventManager().register(new RenderWitchHat());
    }

    @BeforeEach
    void setUp() {
        previousPlayer = client.field_1724;
        client.field_1724 = new class_746(new class_634(), new GameProfile(UUID.randomUUID(), "Local"), 0, 0, 0);
        other = new class_742(new GameProfile(UUID.randomUUID(), "Witch"), 0, 0, 3);
    }

    @AfterEach
    void tearDown() {
        Cacti.getInstance().getCactiPlayers().remove(UUIDUtils.transformUUID(other.method_5845()));
        client.field_1724 = previousPlayer;
    }

    private void renderModel(boolean witchHat) {
        // The hat is the third flag and every other flag gets the opposite, so the false case
        // still carries wings, staff and tdrLogo, none of which may bind a texture through the
        // model render.
        Cacti.getInstance().getCactiPlayers().put(UUIDUtils.transformUUID(other.method_5845()),
                new CactiPlayer(other.method_5845(), other.method_5820(), witchHat, !witchHat, !witchHat, !witchHat));
        client.method_1531().clearBoundThisFrame();
        new class_591<class_742>(0.0F, false).method_17088(other, 0.0F, 0.0F, 0.0F, 10.0F, 5.0F, 0.0625F);
    }

    @Test
    void modelRenderDrawsTheHatOfAFlaggedPlayer() {
        renderModel(true);

        assertEquals(1, client.method_1531().getBoundThisFrame().size());
    }

    @Test
    void modelRenderDrawsNoHatForAPlayerWithOnlyOtherCosmetics() {
        renderModel(false);

        // The record must be empty, not just smaller: without the hat, this model render binds no
        // texture at all.
        assertTrue(client.method_1531().getBoundThisFrame().isEmpty());
    }
}
