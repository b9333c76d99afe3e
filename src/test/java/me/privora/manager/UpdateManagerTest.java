/*
 * Checks the update flow around the shared UpdateManager singleton. When the splash overlay
 * finishes while ClientUpdateScreen is open, an update check runs in the background. The update
 * screen also prints the current progress. Tests set the singleton's fields directly, and the
 * after-each step clears updateAvailable, the progress, the overlay and the screen so the shared
 * state starts over.
 */
package me.privora.manager;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.privora.TestGame;
import me.privora.screen.ClientUpdateScreen;

import net.minecraft.class_310;
import net.minecraft.class_4011;
import net.minecraft.class_425;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UpdateManagerTest {
    private final class_310 client = TestGame.client();
    private final UpdateManager updateManager = UpdateManager.getInstance();

    @AfterEach
    void leave() {
        updateManager.updateAvailable = false;
        updateManager.updateProgress = 0;
        client.method_18502(null);
        client.method_1507(null);
    }

    @Test
    void splashEndingWithTheUpdateScreenHandsOverToTheUpdateCheck() throws InterruptedException {
        updateManager.updateAvailable = true;
        client.method_1507(new ClientUpdateScreen());
        // Loaded reports everything finished, so a single frame is enough for the splash to end.
        client.method_18502(new class_425(client, new Loaded(), () -> { }, false));

        client.render(false);

        // The check runs off this thread, so the test polls every 100 ms, for up to 10 seconds,
        // for updateAvailable to clear before it asserts.
        long deadline = System.currentTimeMillis() + 10000L;
        while (updateManager.updateAvailable && System.currentTimeMillis() < deadline) {
            Thread.sleep(100L);
        }
        // checkAndUpdate asked for the latest version (hidden URL: none) and started no download
        assertFalse(updateManager.updateAvailable);
        assertFalse(updateManager.started);
    }

    @Test
    void updateScreenShowsTheProgress() {
        client.method_18502(null);
        updateManager.updateProgress = 42;
        client.method_1507(new ClientUpdateScreen());

        client.render(false);

        assertTrue(client.field_1772.getDrawnThisFrame().stream().anyMatch(line -> line.contains("42")));
    }

    /**
     * A load that is complete from the start: both boolean methods return true, method_18229
     * returns 1.0 and method_18849 does nothing.
     */
    private static final class Loaded implements class_4011 {
        @Override
        public boolean method_18786() {
            return true;
        }

        @Override
        public boolean method_18787() {
            return true;
        }

        @Override
        public float method_18229() {
            return 1.0F;
        }

        @Override
        public void method_18849() {
        }
    }
}
