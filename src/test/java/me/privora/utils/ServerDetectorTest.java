package me.privora.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.privora.TestGame;
import me.privora.utils.ServerDetector.ServerType;

import net.minecraft.class_310;
import net.minecraft.class_642;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ServerDetectorTest {
    private final class_310 client = TestGame.client();
    private final class_642 previousServer = client.method_1558();

    @AfterEach
    void tearDown() {
        client.method_1584(previousServer);
    }

    @Test
    void recognisesTheServerWhoseAddressNamesTheType() {
        client.method_1584(new class_642("AC", "play.applecraft.example", false));

        assertTrue(ServerDetector.isConnectedServer(ServerType.AppleCraft));
    }

    @Test
    void anotherAddressOrNoServerIsNotRecognised() {
        client.method_1584(new class_642("Other", "mc.orchard.example", false));
        assertFalse(ServerDetector.isConnectedServer(ServerType.AppleCraft));

        client.method_1584(null);
        assertFalse(ServerDetector.isConnectedServer(ServerType.AppleCraft));
    }
}
