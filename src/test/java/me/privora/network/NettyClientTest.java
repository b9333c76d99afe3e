/*
 * Checks NettyClient, the singleton backend connection, against a local BackendServer. It covers a
 * TLS connect that sends INIT_PLAYER, outgoing packets sent directly or queued, and the handling
 * of cosmetics, rank, cross-server and malformed lines. It also covers disconnect on server close
 * and reconnecting with one heartbeat. Each test starts a new server, points the client at its
 * port, connects and waits until the server has received something; afterwards both ends close.
 * Incoming lines are handled off the test thread, so tests poll with await, and several end with a
 * rank line whose reason proves the earlier lines were processed.
 */
package me.privora.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import backend.BackendServer;

import com.mojang.authlib.GameProfile;

import io.netty.channel.Channel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import me.privora.TestGame;
import me.privora.network.handler.ServerCrossDataHandler;
import me.privora.network.packet.Packet;
import me.privora.network.permission.PermissionType;
import me.privora.utils.JsonHolder;
import me.privora.utils.UUIDUtils;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The backend connection against the stand-in server: each test gets a fresh server and connection.
 */
class NettyClientTest {

    /**
     * One client object serves every test; only its address, port and channel change between them.
     */
    private final NettyClient client = NettyClient.getClient();
    private BackendServer server;

    @BeforeEach
    void connect() throws Exception {
        server = new BackendServer(); // first: it sets the trust store before any TLS context is built
        TestGame.client();
        client.SERVER_IP = "127.0.0.1";
        // The port comes from the newly started server, which is why every test connects again.
        client.SERVER_PORT = server.getPort();
        client.setupCactiConnection();
        await(() -> server.getReceived().length() > 0); // INIT_PLAYER came through the TLS handshake
    }

    @AfterEach
    void disconnect() {
        client.close();
        server.close();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, about five seconds, then asserts once more so a
        // condition that never held fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Sends the lines, then a rank line with the given reason, and waits until that last line is handled.
     */
    private void sendThenMark(String reason, String... lines) throws InterruptedException {
        for (String line : lines) {
            server.send(line);
        }
        // The reason is spliced into the JSON as is, so it must hold no quotes or backslashes.
        server.send("{\"type\":\"PLAYER_RANK\",\"rank\":\"DEFAULT\",\"banned\":false,\"reason\":\"" + reason + "\"}");
        // Waiting on the reason relies on lines being handled in the order sent, so every earlier
        // line is done once it shows.
        await(() -> reason.equals(client.getReason()));
    }

    /**
     * What goes to System.err while the lines are handled.
     */
    private String errorsWhileHandling(String reason, String... lines) throws InterruptedException {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            sendThenMark(reason, lines);
        } finally {
            System.setErr(err);
        }
        return captured.toString();
    }

    @Test
    void connectsOverTlsAndSendsInitPlayer() {
        assertTrue(client.connected);
        assertTrue(client.getChannel().isOpen());
        assertEquals(1, server.getClientCount());
        // The transformed client UUID in the received text shows the INIT_PLAYER came from this
        // client.
        assertTrue(server.getReceived().contains(UUIDUtils.getTransformedClientUUID()));
    }

    @Test
    void writePacketReachesTheServer() throws InterruptedException {
        // probe is only a marker; finding it in the received text shows the packet went out.
        client.writePacket(Packet.PacketType.PLAYER_DISCONNECT, new JsonHolder().put("probe", "disconnect"));
        await(() -> server.getReceived().contains("\"probe\":\"disconnect\""));
    }

    @Test
    void queuedPacketIsSentOnTick() throws InterruptedException {
        client.write("{\"type\":\"QUEUED\"}\n");
        // write only queues the line, and nothing reaches the server until tick sends the queue.
        assertTrue(client.getPacketQueue().contains("{\"type\":\"QUEUED\"}\n"));
        client.tick();
        // the line break ends the line, though what writePacket sent before (no line break) leads it
        await(() -> server.getReceived().contains("{\"type\":\"QUEUED\"}\n"));
    }

    @Test
    void cosmeticsLineFlagsThatPlayer() throws InterruptedException {
        class_310 game = TestGame.client();
        class_746 previous = game.field_1724;
        game.field_1724 = new class_746(new class_634(), new GameProfile(UUID.randomUUID(), "Me"), 0, 64, 0);
        class_742 other = new class_742(new GameProfile(UUID.randomUUID(), "Alex"), 2, 64, 2);
        try {
            assertFalse(PlayerManager.hasWings(other));
            // The UUID is sent in upper case, and the test still expects the player to be found by
            // it.
            server.send("{\"type\":\"PLAYER_COSMETICS\",\"uuid\":\"" + other.method_5845().toUpperCase()
                    + "\",\"name\":\"Alex\",\"witchHat\":true,\"wings\":true,\"staff\":true,\"tdrLogo\":false}");
            await(() -> PlayerManager.hasWings(other));
            assertTrue(PlayerManager.hasWitchHat(other));
            assertTrue(PlayerManager.isStaff(other));
            assertFalse(PlayerManager.hasTdrLogo(other));
            // The flags belong to that UUID alone, so the local player gains none.
            assertFalse(PlayerManager.hasWings(game.field_1724));
        } finally {
            game.field_1724 = previous;
        }
    }

    @Test
    void rankLineSetsRankBanAndReason() throws InterruptedException {
        // Cleared first so that awaiting isBanned can only pass once this line is handled.
        client.setBanned(false);
        server.send("{\"type\":\"PLAYER_RANK\",\"rank\":\"staff\",\"banned\":true,\"reason\":\"cheating\"}");
        await(client::isBanned);
        // The lower-case "staff" in the line must map to PermissionType.STAFF.
        assertEquals(PermissionType.STAFF, client.getRank());
        assertEquals("cheating", client.getReason());
    }

    @Test
    void crossServerLineIsHandedOverWithoutError() throws InterruptedException {
        ServerCrossDataHandler.handle(client.getChannel(), "", "", new JsonHolder(), 8.0); // loads the class (its string table prints)
        String errors = errorsWhileHandling("after cross data",
                "{\"type\":\"SERVER_CROSS_DATA\",\"name\":\"Alex\",\"uuid\":\"00000000-0000-0000-0000-000000000002\",\"rank\":\"ADMIN\",\"message\":\"hello\"}");
        // A frame from channelRead0 in the error text would mean the line failed in the handler;
        // the reason line after it must still arrive.
        assertFalse(errors.contains("ClientHandler.channelRead0"), errors);
        assertTrue(client.connected);
        assertTrue(client.getChannel().isOpen());
    }

    @Test
    void malformedLineIsPrintedAndLaterLinesStillRead() throws InterruptedException {
        // "{not json" stops mid-object: the parse error is printed, the connection stays open, and
        // the rank line after it is still read.
        String errors = errorsWhileHandling("after malformed", "{not json");
        assertTrue(errors.contains("JsonSyntaxException"), errors);
        assertTrue(client.connected);
        assertTrue(client.getChannel().isOpen());
    }

    @Test
    void serverClosingMarksTheClientDisconnected() throws InterruptedException {
        // Only the server side closes, so the client has to notice the loss by itself.
        server.close();
        await(() -> !client.connected);
    }

    @Test
    void resetConnectsAgain() throws InterruptedException {
        Channel old = client.getChannel();
        client.resetConnection();
        // The new channel must be open and differ from the old one, and the old channel must close
        // as well.
        await(() -> client.connected && client.getChannel() != old && client.getChannel().isOpen());
        await(() -> !old.isOpen());
    }

    @Test
    void resetsKeepASingleHeartbeat() throws InterruptedException {
        client.resetConnection();
        client.resetConnection();
        Thread.sleep(300L); // the resets' INIT_PLAYER packets come through
        int mark = server.getReceived().length();

        await(() -> packetsSince(mark) > 0); // the first heartbeat, 2 s after the last reset
        Thread.sleep(500L);

        // Half a second after the first heartbeat there is still one packet; a second running
        // heartbeat would have added another.
        assertEquals(1, packetsSince(mark));
    }

    /** Packets received since that length of received text: each carries the client's UUID. */
    private int packetsSince(int mark) {
        String received = server.getReceived().substring(mark);
        String uuid = UUIDUtils.getTransformedClientUUID();
        // Counts UUID occurrences by removing them and dividing the lost length by the UUID
        // length: 100 characters holding two 32-character UUIDs shrink to 36, and (100 - 36) / 32
        // = 2.
        return (received.length() - received.replace(uuid, "").length()) / uuid.length();
    }
}
