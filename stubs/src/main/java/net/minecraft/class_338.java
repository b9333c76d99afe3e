// Stand-in for the game's ChatHud (class_338): keeps the chat messages added to it (oldest first).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final class_310 field_2062; // client
    private final List<class_2561> messages = new ArrayList<>();

    public class_338(class_310 client) {
        this.field_2062 = client;
    }

    /** addMessage */
    public void method_1812(class_2561 message) {
        this.method_1815(message, 0, this.field_2062.field_1705.method_1738(), false);
    }

    /** addMessage(Text, int messageId, int timestamp, boolean refresh) */
    protected void method_1815(class_2561 message, int messageId, int timestamp, boolean refresh) {
        if (!refresh) {
            // Messages are kept without limit here; the game's ChatHud drops those beyond its
            // newest 100.
            this.messages.add(message);
        }
    }

    /** The messages added so far, oldest first. */
    public List<class_2561> getMessages() {
        return messages;
    }
}
