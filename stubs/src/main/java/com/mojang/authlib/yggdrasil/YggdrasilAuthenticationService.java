// Stand-in for the sign-in service (com.mojang.authlib): no network; it answers from the credentials it
// is given. The tokens it hands out live in this JVM, so that a token can be refreshed.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.UserAuthentication;

import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YggdrasilAuthenticationService {
    static final Map<String, GameProfile> ISSUED_TOKENS = new ConcurrentHashMap<>();

    /**
     * The proxy and client token are ignored; authlib's service makes its web requests through
     * that proxy.
     */
    public YggdrasilAuthenticationService(Proxy proxy, String clientToken) {
    }

    public UserAuthentication createUserAuthentication(Agent agent) {
        return new YggdrasilUserAuthentication();
    }
}
