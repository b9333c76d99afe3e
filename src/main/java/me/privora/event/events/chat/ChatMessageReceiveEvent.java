package me.privora.event.events.chat;

import me.privora.event.Event;

import net.minecraft.class_2561;

/**
 * This event is called when the player receives a message.
 */
public class ChatMessageReceiveEvent extends Event {
    /**
     * Set once by the constructor and has no setter, so listeners can only read it.
     */
    private class_2561 textComponent;

    public ChatMessageReceiveEvent(class_2561 textComponent) {
        this.textComponent = textComponent;
    }

    public class_2561 getTextComponent() {
        return textComponent;
    }
}
