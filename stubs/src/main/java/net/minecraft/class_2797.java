// Stand-in for the game's ChatMessageC2SPacket (class_2797): a chat line sent to the server.
package net.minecraft;

public class class_2797 implements class_2596<Object> {
    private final String field_12764;

    public class_2797(String message) {
        if (message.length() > 256) {
            message = message.substring(0, 256);
        }
        this.field_12764 = message;
    }

    /** getChatMessage */
    public String method_12114() {
        return field_12764;
    }
}
