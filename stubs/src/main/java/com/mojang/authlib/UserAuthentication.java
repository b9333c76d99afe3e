// Stand-in for the sign-in service's user authentication (com.mojang.authlib).
package com.mojang.authlib;

import com.mojang.authlib.exceptions.AuthenticationException;

import java.util.Map;

public interface UserAuthentication {
    void setUsername(String username);

    void setPassword(String password);

    void loadFromStorage(Map<String, Object> credentials);

    void logIn() throws AuthenticationException;

    GameProfile getSelectedProfile();

    String getAuthenticatedToken();
}
