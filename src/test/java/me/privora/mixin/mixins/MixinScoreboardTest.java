/*
 * Checks team removal on class_269. method_1157 with the player's own team clears the entry. With
 * another team it throws IllegalStateException, unless the current server entry has the recognised
 * address. The after-each step clears the server entry so it carries into no other test.
 */
package me.privora.mixin.mixins;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import me.privora.TestGame;

import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_642;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MixinScoreboardTest {
    private final class_310 client = TestGame.client();
    private final class_269 scoreboard = new class_269();
    private final class_268 red = scoreboard.method_1171("red");
    private final class_268 blue = scoreboard.method_1171("blue");

    @AfterEach
    void leave() {
        client.method_1584(null);
    }

    @Test
    void removingAPlayerFromHisTeam() {
        scoreboard.method_1172("Steve", red);

        scoreboard.method_1157("Steve", red);

        assertNull(scoreboard.method_1164("Steve"));
    }

    @Test
    void removingFromAnotherTeamThrowsExceptOnTheRecognisedServer() {
        scoreboard.method_1172("Steve", red);
        client.method_1584(new class_642("Other", "mc.other.example", false));
        assertThrows(IllegalStateException.class, () -> scoreboard.method_1157("Steve", blue));

        client.method_1584(new class_642("AC", "play.applecraft.example", false));
        // The same call under the recognised address must complete without throwing.
        scoreboard.method_1157("Steve", blue);
    }
}
