/*
 * Names the kinds of JSON line the client and backend exchange; each line's "type" field holds one
 * of these names exactly.
 */
package me.privora.network.packet;

/**
 * The kinds of JSON line the client and the backend exchange; a line names its kind in its "type" field.
 */
public class Packet {

    public enum PacketType {
        // sent by the client
        INIT_PLAYER,
        HEART_BEAT,
        PLAYER_DISCONNECT,
        // sent by the server
        PLAYER_COSMETICS,
        PLAYER_RANK,
        SERVER_CROSS_DATA;

        public String getPacketName() {
            // The wire name is the constant's own name, so renaming a constant changes the
            // protocol.
            return this.name();
        }
    }
}
