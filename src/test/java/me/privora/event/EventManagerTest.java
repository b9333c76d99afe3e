/*
 * Checks how EventManager dispatches: methods marked @InvokeEvent on a registered object run for
 * events of their parameter's class, in priority order. One handler throwing does not stop the
 * rest. The first two tests each build their own EventManager, register this test instance and
 * record handler names in calls. The third goes through the global manager and the chat HUD, to
 * see that a cancelled chat event keeps a line out of the HUD.
 */
package me.privora.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.privora.Cacti;
import me.privora.TestGame;
import me.privora.event.events.chat.ChatMessageReceiveEvent;
import me.privora.event.events.world.TickEvent;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_338;

import org.junit.jupiter.api.Test;

class EventManagerTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @InvokeEvent(priority = Priority.FIFTH)
    public void last(TickEvent event) {
        calls.add("fifth");
    }

    @InvokeEvent(priority = Priority.FIRST)
    public void first(TickEvent event) {
        calls.add("first");
        // Throws after recording, so the later entries in the expected list show that dispatch
        // carries on past a failing handler.
        throw new IllegalStateException("a failing handler");
    }

    @InvokeEvent
    public void third(TickEvent event) {
        calls.add("third");
    }

    public void notAHandler(TickEvent event) {
        calls.add("unannotated");
    }

    @Test
    void handlersRunInPriorityOrderAndPastAFailingOne() {
        EventManager eventManager = new EventManager();
        eventManager.register(this);

        eventManager.call(new TickEvent());

        // third gives no priority and lands between FIRST and FIFTH.
        assertEquals(Arrays.asList("first", "third", "fifth"), calls);
    }

    @Test
    void eventsOfOtherClassesReachNoHandler() {
        EventManager eventManager = new EventManager();
        eventManager.register(this);

        eventManager.call(new ChatMessageReceiveEvent(new class_2585("hi")));

        assertTrue(calls.isEmpty());
    }

    public static class ChatBlocker {
        @InvokeEvent
        public void onChat(ChatMessageReceiveEvent event) {
            // Cancels only when the text from method_10863 contains "blocked", so the second line
            // in the test still goes through.
            event.setCancelled(event.getTextComponent().method_10863().contains("blocked"));
        }
    }

    @Test
    void chatHudDropsAMessageThatAHandlerCancelled() {
        class_338 chat = TestGame.client().field_1705.method_1743();
        Cacti.getInstance().getEventManager().register(new ChatBlocker());

        chat.method_1812(new class_2585("a blocked line"));
        chat.method_1812(new class_2585("a kept line"));

        List<String> lines = chat.getMessages().stream().map(class_2561::method_10863).collect(Collectors.toList());
        assertFalse(lines.contains("a blocked line"));
        assertTrue(lines.contains("a kept line"));
    }
}
