// Stand-in for the game's PlayerEntity (class_1657): profile, abilities, inventory, game mode flags, scoreboard.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile field_7507;
    public final class_1656 field_7503 = new class_1656(); // abilities
    public final class_1661 field_7514 = new class_1661(); // inventory
    /**
     * Each player owns a scoreboard in this stub; the game's player returns its world's
     * scoreboard, which all players share.
     */
    private final class_269 scoreboard = new class_269();
    /** Game mode of the player (the game reads it from the player list entry). */
    public boolean spectator;
    public boolean creative;

    protected class_1657(GameProfile profile) {
        this.field_7507 = profile;
        if (profile.getId() != null) {
            this.method_5826(profile.getId());
        }
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return field_7507;
    }

    @Override
    public String method_5820() {
        return field_7507.getName();
    }

    @Override
    public float method_17682() {
        return method_5715() ? 1.5F : 1.8F;
    }

    /** isSpectator */
    public boolean method_7325() {
        return spectator;
    }

    /** isCreative */
    public boolean method_7337() {
        return creative;
    }

    /** getScoreboard */
    public class_269 method_7327() {
        return scoreboard;
    }
}
