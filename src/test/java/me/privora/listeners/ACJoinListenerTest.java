/*
 * Sends one chat line through the chat HUD with ACJoinListener registered on the global event
 * manager, then reads what went to System.err to see that the listener's onChatReceive was
 * entered.
 */
package me.privora.listeners;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import me.privora.Cacti;
import me.privora.TestGame;

import net.minecraft.class_2585;
import net.minecraft.class_338;

import org.junit.jupiter.api.Test;

/**
 * A chat line added through the chat HUD (MixinChatHud fires ChatMessageReceiveEvent) reaches ACJoinListener.
 */
class ACJoinListenerTest {

    @Test
    void chatLineReachesTheListenerWhereItsHiddenReplacementStopsIt() {
        class_338 chat = TestGame.client().field_1705.method_1743();
        Cacti.getInstance().getEventManager().register(new ACJoinListener());
        // System.err is swapped for a buffer only around the call and put back in finally, so
        // later output is not captured and a throw still restores it.
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            chat.method_1812(new class_2585("Steve joined the game"));
        } finally {
            System.setErr(err);
        }

        // today the listener's replacement string is hidden (null): String.replace throws before the server check
        String printed = captured.toString();
        assertTrue(printed.contains("java.lang.NullPointerException"), printed);
        // A stack frame naming ACJoinListener.onChatReceive is what shows the line arrived at the
        // listener.
        assertTrue(printed.contains("at " + ACJoinListener.class.getName() + ".onChatReceive("), printed);
    }
}
