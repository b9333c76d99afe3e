package me.privora.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.privora.TestGame;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

class ChatUtilTest {

    @Test
    void addsTheLineToTheChatWithOrWithoutThePrefix() {
        List<class_2561> messages = TestGame.client().field_1705.method_1743().getMessages();
        ChatUtil.sendMessage("plain", false);
        assertEquals("plain", messages.get(messages.size() - 1).method_10863());
        ChatUtil.sendMessage("prefixed", true);
        String last = messages.get(messages.size() - 1).method_10863();
        assertTrue(last.startsWith(ChatColor.DARK_GRAY.toString()) && last.endsWith(ChatColor.RESET + "prefixed"), last);
    }
}
