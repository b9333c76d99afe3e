/*
 * Opens the pause menu class_433 and checks that it holds six children. Its first button is 204
 * wide, and clicking just inside its corner closes the screen and makes field_1729's method_1613
 * return true.
 */
package me.privora.mixin.mixins.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.privora.TestGame;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_433;

import org.junit.jupiter.api.Test;

class MixinGameMenuScreenTest {
    @Test
    void pauseMenuIsRebuiltAndItsFirstButtonReturnsToTheGame() {
        class_310 client = TestGame.client();
        class_433 menu = new class_433(true);
        client.method_1507(menu);

        assertEquals(6, menu.children().size());
        class_339 back = (class_339) menu.children().get(0);
        assertEquals(204, back.width);

        menu.mouseClicked(back.x + 1, back.y + 1, 0);

        assertNull(client.field_1755);
        assertTrue(client.field_1729.method_1613());
        // Called afterwards so field_1729 is not left as the click set it for later tests.
        client.field_1729.method_1610();
    }
}
