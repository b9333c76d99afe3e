// Stand-in for the game's ServerInfo (class_642): a server list entry.
package net.minecraft;

public class class_642 {
    public String field_3752; // name
    public String field_3761; // address
    private final boolean field_3759; // local

    public class_642(String name, String address, boolean local) {
        this.field_3752 = name;
        this.field_3761 = address;
        this.field_3759 = local;
    }
}
