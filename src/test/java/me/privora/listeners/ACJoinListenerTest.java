package me.privora.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import me.privora.Cacti;
import me.privora.TestGame;

import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_642;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

/**
 * A chat line added through the chat HUD (MixinChatHud fires ChatMessageReceiveEvent) reaches ACJoinListener.
 */
class ACJoinListenerTest {
    private static class_310 client;
    private final class_746 previousPlayer = TestGame.client().field_1724;
    private final class_642 previousServer = TestGame.client().method_1558();
    private final class_2585 joinLine = new class_2585("Steve joined the game");

    @BeforeAll
    static void registerListener() {
        client = TestGame.client();
        Cacti.getInstance().getEventManager().register(new ACJoinListener());
    }

    @AfterEach
    void tearDown() {
        client.field_1705.method_1743().getMessages().remove(joinLine);
        client.method_1584(previousServer);
        client.field_1724 = previousPlayer;
    }

    @Test
    void joinLineOnAnotherServerLeavesNoNotification() throws InterruptedException {
        class_746 player = new class_746(new class_634(), new GameProfile(UUID.randomUUID(), "Alex"), 0, 0, 0);
        client.field_1724 = player;
        client.method_1584(new class_642("Other", "mc.orchard.example", false));
        GL11.glLineWidth(1.0F);

        client.field_1705.method_1743().method_1812(joinLine);
        Thread.sleep(2500); // the listener shows its notification after up to 2 s
        client.render(false);

        assertTrue(player.playedSounds.isEmpty());
        // a middle notification draws its border with GL line width 3
        assertEquals(1.0F, GL11.glGetFloat(GL11.GL_LINE_WIDTH));
    }
}
