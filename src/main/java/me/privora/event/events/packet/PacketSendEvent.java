package me.privora.event.events.packet;

import me.privora.event.Event;

import net.minecraft.class_2596;

/**
 * This event is called when the client sends a packet.
 */
public class PacketSendEvent extends Event {
    /**
     * Set only by the constructor; getPacket returns this same reference.
     */
    private class_2596<?> packet;

    public class_2596<?> getPacket() {
        return packet;
    }

    public PacketSendEvent(class_2596<?> packet) {
        this.packet = packet;
    }
}
