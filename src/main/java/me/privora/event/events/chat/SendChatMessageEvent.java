package me.privora.event.events.chat;

import me.privora.event.Event;

/**
 * This event is called when the player tries to send a message.
 */
public class SendChatMessageEvent extends Event {
    /**
     * The text the player tried to send, fixed at construction.
     */
    private String message;

    public SendChatMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
