/*
 * Checks the mod's start-up through the shared TestGame client. The first test expects init to
 * fail with ExceptionInInitializerError from TextLoader, and also checks what ran before that
 * point: one config option loaded and the backend not connected. The other tests check the
 * registered player tags and an update check that reports no update.
 */
package me.privora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Collectors;

import me.privora.autotext.text.TextLoader;
import me.privora.handlers.HandlerRegister;
import me.privora.handlers.playertag.playertags.PingPlayerTag;
import me.privora.handlers.playertag.playertags.TdrPlayerTag;
import me.privora.manager.UpdateManager;
import me.privora.network.NettyClient;

import org.junit.jupiter.api.Test;

class StartChainTest {
    @Test
    void initRunsTheModsStartUntilTheHiddenAutoTextFileName() {
        // Because TestGame starts the client only once, every test here sees the same start-up,
        // whatever order they run in.
        Throwable failure = TestGame.initFailure();

        assertTrue(failure instanceof ExceptionInInitializerError);
        // Frame 1 of the cause's stack must lie in TextLoader, pinning where init stopped.
        assertEquals(TextLoader.class.getName(), failure.getCause().getStackTrace()[1].getClassName());
        assertEquals(1, Cacti.getInstance().getConfigOptions().size());
        // The network client must exist but not be connected.
        assertFalse(NettyClient.getClient().connected);
    }

    @Test
    void initializationRegisteredThePlayerTags() {
        TestGame.client();

        assertEquals(java.util.Arrays.asList(TdrPlayerTag.class, PingPlayerTag.class),
                HandlerRegister.getInstance().getPlayerTagRegister().stream().map(Object::getClass).collect(Collectors.toList()));
    }

    @Test
    void updateCheckAnswersFalseWithoutAVersionUrl() {
        // Both the method's answer and the public field must be false.
        assertFalse(UpdateManager.getInstance().isUpdateAvailable());
        assertFalse(UpdateManager.getInstance().updateAvailable);
    }
}
