/*
 * Maps each rank the backend sends to a colour code character and a display prefix. getFromName
 * turns the server's text into a rank and never returns null.
 */
package me.privora.network.permission;

/**
 * The ranks the backend gives a player, each with its chat colour code and prefix.
 */
public enum PermissionType {
    DEFAULT('7', "Member"),
    STAFF('c', "Staff"),
    ADMIN('4', "Admin");

    private final char colorCode;
    private final String prefix;

    PermissionType(char colorCode, String prefix) {
        this.colorCode = colorCode;
        this.prefix = prefix;
    }

    public char getColorCode() {
        return colorCode;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * The rank with the given name (any case); an unknown name gives the default rank.
     */
    public static PermissionType getFromName(String name) {
        for (PermissionType type : values()) {
            // equalsIgnoreCase is false for null, so a null name also ends at DEFAULT; "staff" and
            // "STAFF" both give STAFF.
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return DEFAULT;
    }
}
