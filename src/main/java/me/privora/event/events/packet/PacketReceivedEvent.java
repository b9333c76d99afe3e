package me.privora.event.events.packet;

import me.privora.event.Event;

import net.minecraft.class_2596;

/**
 * Called when a packet is received by the client.
 */
public class PacketReceivedEvent extends Event {
    /**
     * The wildcard type accepts any packet, so listeners check the concrete class themselves.
     */
    private class_2596<?> packet;

    public PacketReceivedEvent(class_2596<?> packet) {
        this.packet = packet;
    }

    public class_2596<?> getPacket() {
        return packet;
    }
}
