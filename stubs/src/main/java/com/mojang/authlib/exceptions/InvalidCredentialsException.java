// Stand-in for the sign-in service's "bad credentials" answer (com.mojang.authlib).
package com.mojang.authlib.exceptions;

public class InvalidCredentialsException extends AuthenticationException {
    public InvalidCredentialsException(String message) {
        super(message);
    }
}
