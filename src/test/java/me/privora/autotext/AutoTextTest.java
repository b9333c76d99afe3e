/*
 * Exercises the auto-text feature against the shared test client: chat capture while adding a
 * message, the AutoTextScreen list and its clicks, and the add button. Each test uses its own
 * network handler to see sent packets, and leave resets the static auto-text state, the player and
 * the screen so tests do not affect one another.
 */
package me.privora.autotext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import me.privora.Cacti;
import me.privora.TestGame;
import me.privora.autotext.screen.AutoTextScreen;

import net.minecraft.class_2797;
import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_634;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AutoTextTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh handler with an empty packet
     * list, while the client stays shared.
     */
    private final class_310 client = TestGame.client();
    private final class_634 handler = new class_634();

    @AfterEach
    void leave() {
        // autoTexts and isAddingNewMessage live on Cacti, so they would otherwise carry over
        // between tests.
        Cacti.autoTexts.clear();
        Cacti.getInstance().isAddingNewMessage = false;
        client.field_1724 = null;
        client.method_1507(null);
    }

    private String lastSent() {
        // The last packet is taken to be a chat packet; its message is returned.
        return ((class_2797) handler.sentPackets.get(handler.sentPackets.size() - 1)).method_12114();
    }

    @Test
    void chatSentWhileAddingBecomesAnAutoTextInsteadOfGoingOut() {
        client.field_1724 = new class_746(handler, new GameProfile(UUID.randomUUID(), "Steve"), 0, 64, 0);

        // Outside adding mode the message goes out as a normal chat packet.
        client.field_1724.method_3142("hello everyone");
        assertEquals("hello everyone", lastSent());

        Cacti.getInstance().isAddingNewMessage = true;
        // In adding mode the mixin's event is cancelled: the message is stored as an auto-text
        // instead of being sent.
        client.field_1724.method_3142("gg well played");

        // Still only the first packet, so the second message never left, and adding mode switched
        // itself off.
        assertEquals(1, handler.sentPackets.size());
        assertTrue(Cacti.autoTexts.contains("gg well played"));
        assertFalse(Cacti.getInstance().isAddingNewMessage);
    }

    @Test
    void screenListsTheAutoTextsAndItsEntriesSelectOrOpenChat() {
        // Added out of order so the assertions on screen positions show that the list draws
        // sorted, "aa first" at the top.
        Cacti.autoTexts.add("zz last");
        Cacti.autoTexts.add("aa first");
        AutoTextScreen screen = new AutoTextScreen();
        client.method_1507(screen);

        client.render(false);
        assertTrue(client.field_1772.getDrawnThisFrame().contains("aa first"));
        assertTrue(client.field_1772.getDrawnThisFrame().contains("zz last"));

        // 63 + 4 + 10 = 77 falls inside the first row; rows are 20 apart, so 97 hits the second.
        double firstRowY = 63 + 4 + 10;
        // Mouse button 2 only selects the row and enables the Remove button.
        screen.mouseClicked(screen.width / 2.0, firstRowY, 2);
        assertEquals("aa first", screen.selected);
        assertTrue(screen.buttonRemove.active);

        // Mouse button 0 opens chat with the row's text, so the second row, "zz last", fills the
        // chat screen.
        screen.mouseClicked(screen.width / 2.0, firstRowY + 20, 0);
        assertEquals("zz last", ((class_408) client.field_1755).getOriginalChatText());
    }

    @Test
    void addNewSetsTheFlagAndOpensChat() {
        AutoTextScreen screen = new AutoTextScreen();
        client.method_1507(screen);

        // Clicking one pixel inside the button's corner presses it: this turns on adding mode and
        // opens chat for typing the new text.
        screen.mouseClicked(screen.buttonAddNew.x + 1, screen.buttonAddNew.y + 1, 0);

        assertTrue(Cacti.getInstance().isAddingNewMessage);
        assertTrue(client.field_1755 instanceof class_408);
    }
}
