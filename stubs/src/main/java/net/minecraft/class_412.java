// Stand-in for the game's ConnectScreen (class_412): connecting to a server (there is no network here).
package net.minecraft;

public class class_412 extends class_437 {
    private final class_437 field_2412; // parent
    private final class_642 serverEntry;

    public class_412(class_437 parent, class_310 client, class_642 entry) {
        super(new class_2585(""));
        this.field_2412 = parent;
        this.serverEntry = entry;
        // Only this client call is made; the game's ConnectScreen also disconnects first and then
        // connects to the entry's address.
        client.method_1584(entry);
    }
}
