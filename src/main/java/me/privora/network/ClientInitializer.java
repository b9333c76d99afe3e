/*
 * Builds the pipeline for the backend connection and reacts to what the server sends. Incoming
 * bytes pass through TLS, are cut at line breaks and decoded as UTF-8, and then ClientHandler
 * parses each line as JSON and dispatches it on its "type" field. Cosmetics land in the shared
 * player map of Cacti, while rank data and connection state go to the NettyClient singleton. The
 * handlers are added in order, and inbound data meets them in that same order.
 */
package me.privora.network;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.ssl.SslContext;

import java.nio.charset.StandardCharsets;

import me.privora.Cacti;
import me.privora.network.cosmetic.CactiPlayer;
import me.privora.network.handler.ServerCrossDataHandler;
import me.privora.network.packet.Packet;
import me.privora.network.permission.PermissionType;
import me.privora.utils.JsonHolder;
import me.privora.utils.UUIDUtils;

/**
 * The backend connection's pipeline: TLS, one JSON object per line (UTF-8), and the handler of the server's lines.
 */
public class ClientInitializer extends ChannelInitializer<SocketChannel> {

    /**
     * Reused for every channel; each channel gets its own handler from it in initChannel.
     */
    private final SslContext sslCtx;

    public ClientInitializer(SslContext sslCtx) {
        this.sslCtx = sslCtx;
    }

    @Override
    protected void initChannel(SocketChannel ch) {
        // TLS comes first so every later handler sees plain text; host and port are passed so the
        // handshake can check the server's name.
        ch.pipeline().addLast(this.sslCtx.newHandler(ch.alloc(), NettyClient.getClient().SERVER_IP, NettyClient.getClient().SERVER_PORT));
        // Limits a line to 1 << 20 = 1,048,576 bytes; a longer one fails the decoder and reaches
        // exceptionCaught.
        ch.pipeline().addLast(new LineBasedFrameDecoder(1 << 20));
        ch.pipeline().addLast(new StringDecoder(StandardCharsets.UTF_8));
        // The encoder only affects outgoing strings and writes them as they are, adding no line
        // break, so every message sent must end with its own line break.
        ch.pipeline().addLast(new StringEncoder(StandardCharsets.UTF_8));
        ch.pipeline().addLast(new ClientHandler());
    }

    /**
     * Handles each line the server sends, by its "type".
     */
    public static class ClientHandler extends SimpleChannelInboundHandler<String> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String line) {
            // A line that is not a JSON object throws here and goes to exceptionCaught; the
            // connection stays open.
            JsonHolder holder = new JsonHolder(line);
            // A missing type reads as an empty string and an unknown one gives null; neither
            // matches a branch below, so the line is dropped.
            Packet.PacketType type = getType(holder.optString("type"));
            if (type == Packet.PacketType.PLAYER_COSMETICS) {
                String uuid = holder.optString("uuid");
                // Keyed by the dash-free lower-case uuid, so a second cosmetics line for the same
                // player replaces the first; absent flags read as false.
                Cacti.getInstance().getCactiPlayers().put(UUIDUtils.transformUUID(uuid), new CactiPlayer(uuid, holder.optString("name"),
                        holder.optBoolean("witchHat"), holder.optBoolean("wings"), holder.optBoolean("staff"), holder.optBoolean("tdrLogo")));
            } else if (type == Packet.PacketType.PLAYER_RANK) {
                // An unknown or missing rank name falls back to DEFAULT, and a missing banned
                // field reads as false.
                NettyClient.getClient().setRank(PermissionType.getFromName(holder.optString("rank")));
                NettyClient.getClient().setBanned(holder.optBoolean("banned"));
                NettyClient.getClient().setReason(holder.optString("reason"));
            } else if (type == Packet.PacketType.SERVER_CROSS_DATA) {
                // The rest of this packet and the reply are handled by ServerCrossDataHandler,
                // which receives the channel and the client's version.
                ServerCrossDataHandler.handle(ctx.channel(), holder.optString("name"), holder.optString("uuid"), holder, Cacti.getInstance().getClientVersion());
            }
        }

        /**
         * Matches names exactly and case-sensitively against the enum constant names.
         */
        private static Packet.PacketType getType(String name) {
            for (Packet.PacketType type : Packet.PacketType.values()) {
                if (type.getPacketName().equals(name)) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            // a reset's old channel may go down after the new one is up: only the current one counts
            if (ctx.channel() == NettyClient.getClient().getChannel()) {
                // After this the NettyClient reports not connected; reconnecting is left to
                // whatever reads that flag.
                NettyClient.getClient().setConnected(false);
            }
            super.channelInactive(ctx);
        }

        /**
         * A line that cannot be read is printed; the connection stays open for the next lines.
         */
        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            // The channel is left open, so this does not close the connection.
            cause.printStackTrace();
        }
    }
}
