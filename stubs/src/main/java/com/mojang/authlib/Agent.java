// Stand-in for the sign-in service's agent (com.mojang.authlib): names the game an account signs in for.
package com.mojang.authlib;

public class Agent {
    /**
     * Carries no name or version here, unlike authlib's Agent.
     */
    public static final Agent MINECRAFT = new Agent();
}
