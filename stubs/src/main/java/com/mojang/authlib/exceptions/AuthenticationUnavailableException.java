// Stand-in for the sign-in service's "service unavailable" (com.mojang.authlib).
package com.mojang.authlib.exceptions;

public class AuthenticationUnavailableException extends AuthenticationException {
    public AuthenticationUnavailableException(String message) {
        super(message);
    }
}
