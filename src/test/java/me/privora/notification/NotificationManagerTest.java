package me.privora.notification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import me.privora.TestGame;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

/**
 * The HUD's render (MixinInGameHud) draws the notifications still shown and drops finished ones.
 */
class NotificationManagerTest {
    private final class_310 client = TestGame.client();
    private class_746 previousPlayer;

    @BeforeEach
    void setUp() {
        previousPlayer = client.field_1724;
        client.field_1724 = new class_746(new class_634(), new GameProfile(UUID.randomUUID(), "Alex"), 0, 0, 0);
    }

    @AfterEach
    void tearDown() {
        client.field_1724 = previousPlayer;
    }

    private static void sleepUntil(long time) throws InterruptedException {
        Thread.sleep(Math.max(0, time - System.currentTimeMillis()));
    }

    @Test
    void hudDrawsANotificationUntilItsTimeIsOver() throws InterruptedException {
        long start = System.currentTimeMillis();
        // length 1: fully in by 200 ms, fading out from 700 ms, over after 900 ms
        NotificationManager.show(new Notification(NotificationType.INFO, NotificationPosition.MIDDLE, "Saved", "World saved", 1));

        sleepUntil(start + 400);
        client.render(false);
        List<String> drawn = client.field_1772.getDrawnThisFrame();
        assertTrue(drawn.contains("Saved") && drawn.contains("World saved"), drawn::toString);

        sleepUntil(start + 1100);
        GL11.glLineWidth(1.0F);
        client.render(false);
        drawn = client.field_1772.getDrawnThisFrame();
        assertFalse(drawn.contains("Saved") || drawn.contains("World saved"), drawn::toString);
        // a middle notification still rendered would have drawn its border with GL line width 3
        assertEquals(1.0F, GL11.glGetFloat(GL11.GL_LINE_WIDTH));
    }
}
