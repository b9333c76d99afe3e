// Stand-in for the game's Session (class_320): username, uuid, access token and account type.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class class_320 {
    private final String field_1982; // username
    private final String field_1983; // uuid
    private final String field_1981; // accessToken
    private final String accountType;

    public class_320(String username, String uuid, String accessToken, String accountType) {
        this.field_1982 = username;
        this.field_1983 = uuid;
        this.field_1981 = accessToken;
        this.accountType = accountType;
    }

    /** getUsername */
    public String method_1676() {
        return field_1982;
    }

    /** getUuid */
    public String method_1673() {
        return field_1983;
    }

    /** getAccessToken */
    public String method_1674() {
        return field_1981;
    }

    /** getProfile: the uuid may be written with or without dashes */
    public GameProfile method_1677() {
        try {
            String dashed = this.field_1983.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5");
            return new GameProfile(UUID.fromString(dashed), this.method_1676());
        } catch (IllegalArgumentException e) {
            return new GameProfile(null, this.method_1676());
        }
    }
}
