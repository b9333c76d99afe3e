// Stand-in for the sign-in service's user authentication (com.mojang.authlib). A blank username or
// password is refused as bad credentials; otherwise the profile is named after the username (the part
// before '@' of an e-mail), with a name-based UUID and a fresh token. A stored token is refreshed when
// this service issued it.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.UserAuthentication;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class YggdrasilUserAuthentication implements UserAuthentication {
    private String username;
    private String password;
    private String accessToken;
    private GameProfile selectedProfile;

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void loadFromStorage(Map<String, Object> credentials) {
        // Only accessToken is read; authlib also restores the username, user id and selected
        // profile from this map.
        Object token = credentials.get("accessToken");
        this.accessToken = token == null ? null : token.toString();
    }

    @Override
    public void logIn() throws AuthenticationException {
        if (password == null && accessToken != null) {
            GameProfile profile = YggdrasilAuthenticationService.ISSUED_TOKENS.remove(accessToken);
            if (profile == null) {
                throw new InvalidCredentialsException("Invalid token.");
            }
            issue(profile);
            return;
        }
        // authlib also refuses a blank username or password with this exception, but any other
        // pair must then pass the service's check.
        if (username == null || username.trim().isEmpty() || password == null || password.trim().isEmpty()) {
            throw new InvalidCredentialsException("Invalid credentials. Invalid username or password.");
        }
        String name = username.contains("@") ? username.substring(0, username.indexOf('@')) : username;
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        issue(new GameProfile(id, name));
    }

    private void issue(GameProfile profile) {
        this.selectedProfile = profile;
        this.accessToken = UUID.randomUUID().toString().replace("-", "");
        YggdrasilAuthenticationService.ISSUED_TOKENS.put(accessToken, profile);
    }

    @Override
    public GameProfile getSelectedProfile() {
        return selectedProfile;
    }

    @Override
    public String getAuthenticatedToken() {
        return accessToken;
    }
}
