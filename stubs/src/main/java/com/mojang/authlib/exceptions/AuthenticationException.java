// Stand-in for the sign-in service's refusal (com.mojang.authlib).
package com.mojang.authlib.exceptions;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
