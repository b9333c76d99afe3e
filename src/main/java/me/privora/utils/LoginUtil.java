/*
 * Replaces the game's session with one obtained from the authentication library, either from
 * username and password or from an existing access token. Both paths build a fresh authentication
 * object and share logIn, which only swaps the session after a successful sign-in.
 */
package me.privora.utils;

import com.mojang.authlib.Agent;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;
import com.mojang.authlib.yggdrasil.YggdrasilUserAuthentication;

import java.net.Proxy;
import java.util.Collections;

import me.privora.mixin.imp.IMinecraft;

import net.minecraft.class_310;
import net.minecraft.class_320;

public class LoginUtil {
    /**
     * Signs in with the account's credentials and makes it the client's session.
     */
    public static void login(String username, String password) {
        YggdrasilUserAuthentication auth = newAuthentication();
        auth.setUsername(username);
        auth.setPassword(password);
        logIn(auth);
    }

    /**
     * Trades the session's access token for a fresh one and makes the refreshed account the client's session.
     */
    public static void refreshToken(String accessToken) {
        YggdrasilUserAuthentication auth = newAuthentication();
        // Loads only the access token, so the sign-in uses that token instead of a password.
        auth.loadFromStorage(Collections.<String, Object>singletonMap("accessToken", accessToken));
        logIn(auth);
    }

    private static YggdrasilUserAuthentication newAuthentication() {
        // Uses no proxy and the game's agent, and a new service on each call.
        return (YggdrasilUserAuthentication) new YggdrasilAuthenticationService(Proxy.NO_PROXY, "").createUserAuthentication(Agent.MINECRAFT);
    }

    private static void logIn(YggdrasilUserAuthentication auth) {
        try {
            // Throws AuthenticationException on rejected credentials or token, which skips the
            // session swap below.
            auth.logIn();
            ((IMinecraft) class_310.method_1551()).setSession(new class_320(auth.getSelectedProfile().getName(), auth.getSelectedProfile().getId().toString(), auth.getAuthenticatedToken(), "mojang"));
        } catch (AuthenticationException e) {
            // On failure the session stays as it was and the caller gets no signal.
            e.printStackTrace();
        }
    }
}
