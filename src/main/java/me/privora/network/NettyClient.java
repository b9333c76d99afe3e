/*
 * Keeps one process-wide connection to a remote server over TLS, using Netty with epoll when it is
 * available and NIO otherwise. loadNetworkInfo reads a host and port from a URL into the
 * singleton. setupCactiConnection then connects and sends an INIT_PLAYER packet, and
 * startHeartBeat sends a HEART_BEAT packet on a fixed schedule while connected. Outgoing JSON
 * strings either go straight to the channel through dispatchPacket or wait in a concurrent queue
 * that flushOutbound and tick drain. Field keys and log messages come from a static string table,
 * which must be filled before the singleton is built.
 */
package me.privora.network;

import com.google.common.collect.Queues;
import com.google.gson.Gson;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.Cacti;
import me.privora.network.packet.Packet;
import me.privora.network.permission.PermissionType;
import me.privora.utils.JsonHolder;
import me.privora.utils.MultiThreading;
import me.privora.utils.UUIDUtils;

import net.minecraft.class_310;

/**
 * writePacket and flushOutbound check the singleton's connected flag and use the singleton's
 * queue, but send on this instance's channel, so they are only consistent when called on
 * getClient().
 */
public class NettyClient
{
   /**
    * SERVER_IP and SERVER_PORT start as table entry 0 and port 0, and loadNetworkInfo overwrites
    * both. setupCactiConnection refuses to connect while the port is 0 or the IP equals table
    * entry 2.
    */
   public String SERVER_IP;
   public int    SERVER_PORT;

   private PermissionType rank;
   private Channel channel;
   private EventLoopGroup group;
   /**
    * Holds 25 entries indexed by position; an entry is null if its decryption threw.
    */
   private static String[] encryptedStrings;
   private boolean banned;
   private Thread currentThread;
   private ScheduledFuture<?> heartBeat;
   /**
    * Becomes true only after a connect attempt succeeds, and resetConnection and close clear it.
    * It gates writePacket, flushOutbound and each heartbeat tick.
    */
   public boolean connected;
   /**
    * writePacket takes the write lock to enqueue and flushOutbound takes the read lock to drain,
    * so the two exclude each other. write() adds to the queue without the lock.
    */
   private final ReentrantReadWriteLock readWriteLock;
   private String reason;
   private static NettyClient client;
   /**
    * initStrings must run before the constructor, because the constructor reads entries 0 and 1.
    */
   static
   {
      initStrings();
      NettyClient.client = new NettyClient();
   }

   public Channel getChannel() {
      return this.channel;
   }

   /**
    * Does nothing unless the singleton is connected. It adds the packet name, the name from the
    * class_310 chain and the transformed client UUID under keys 19 to 21, then serializes the
    * result with Gson. If the channel is open, it drains the queue first so earlier packets go out
    * ahead of this one, then sends it with suffix 22. Otherwise it queues the packet with suffix
    * 23.
    */
   public void writePacket(final Packet.PacketType packetType, final JsonHolder packet) {
      if (NettyClient.getClient().connected) {
         final String json = new Gson().toJson(packet.put(NettyClient.encryptedStrings[19], packetType.getPacketName()).put(NettyClient.encryptedStrings[20], class_310.method_1551().method_1548().method_1677().getName()).put(NettyClient.encryptedStrings[21], UUIDUtils.getTransformedClientUUID()).getObject());
         if (this.channel.isOpen()) {
            this.flushOutbound();
            this.dispatchPacket(json + NettyClient.encryptedStrings[22]);
         }
         else {
            this.readWriteLock.writeLock().lock();
            try {
               this.getPacketQueue().add(json + NettyClient.encryptedStrings[23]);
            }
            finally {
               this.readWriteLock.writeLock().unlock();
            }
         }
      }
   }

   private Queue<String> packetQueue;

   /**
    * The catch branch repeats the reconnect, so setup and the heartbeat restart run whether or not
    * the shutdown threw. For example, a failed close still leads to a fresh connect attempt.
    */
   public void resetConnection() {
      System.out.println(NettyClient.encryptedStrings[15]);
      this.connected = false;
      try {
         this.group.shutdownGracefully();
         this.channel.close();
      }
      catch (Exception e) {
         e.printStackTrace();
         this.setupCactiConnection();
         this.startHeartBeat();
         return;
      }
      this.setupCactiConnection();
      this.startHeartBeat();
   }

   /**
    * Hashes the key with MessageDigest and uses the digest as the secret key. It then decrypts the
    * Base64-decoded input and reads the bytes as UTF-8; on any exception it prints the trace and
    * returns null.
    */
   private static String decryptWithHashedKey(String obj, String key) {
      try {
         final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         final Cipher cipher = Cipher.getInstance("");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Objects.equals treats two nulls as equal, so this returns false for (null, null) and true for
    * (null, "x").
    */
   private static boolean isNotSame(Object first, Object second) {
      return !Objects.equals(first, second);
   }

   public String getReason() {
      return this.reason;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public PermissionType getRank() {
      return this.rank;
   }

   /**
    * Polls until the queue is empty and dispatches each string in arrival order. While
    * disconnected it does nothing, so queued packets wait. The read lock is shared, so two threads
    * may drain at once, but each poll of the concurrent queue hands a string to only one of them.
    */
   private void flushOutbound() {
      if (NettyClient.getClient().connected) {
         this.readWriteLock.readLock().lock();
         try {
            while (!NettyClient.getClient().getPacketQueue().isEmpty()) {
               final String json = NettyClient.getClient().getPacketQueue().poll();
               this.dispatchPacket(json);
            }
         }
         finally {
            this.readWriteLock.readLock().unlock();
         }
      }
   }

   /**
    * Before any connection the channel is null, so only the drain runs, and it sends nothing while
    * disconnected.
    */
   public void tick() {
      this.flushOutbound();
      if (isNotNull(this.channel)) {
         this.channel.flush();
      }
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   public NettyClient() {
      this.SERVER_IP = NettyClient.encryptedStrings[0];
      this.SERVER_PORT = 0;
      this.banned = false;
      this.reason = NettyClient.encryptedStrings[1];
      this.readWriteLock = new ReentrantReadWriteLock();
      this.packetQueue = Queues.newConcurrentLinkedQueue();
   }

   public Queue<String> getPacketQueue() {
      return this.packetQueue;
   }

   public void close() {
      this.group.shutdownGracefully();
      this.channel.close();
      this.connected = false;
   }

   /**
    * Netty channel operations belong on the channel's event loop. A caller already on that loop
    * writes and flushes directly; any other thread submits the same steps as a task.
    * FIRE_EXCEPTION_ON_FAILURE turns a failed write into an exception event in the pipeline.
    */
   private void dispatchPacket(final String inPacket) {
      if (this.channel.eventLoop().inEventLoop()) {
         final ChannelFuture channelfuture = this.channel.write(inPacket);
         channelfuture.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
         this.channel.flush();
      }
      else {
         this.channel.eventLoop().execute(() -> {
            final ChannelFuture channelfuture = this.channel.write(inPacket);
            channelfuture.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
            this.channel.flush();
         });
      }
   }

   /**
    * Builds the same three fields as writePacket, using keys 16 to 18, but adds no suffix and
    * skips the connection check. It only enqueues, so the packet leaves on the next drain after a
    * connection exists.
    */
   public void write(final Packet.PacketType packetType, final JsonHolder jsonHolder) {
      final String json = new Gson().toJson(jsonHolder.put(NettyClient.encryptedStrings[16], packetType.getPacketName()).put(NettyClient.encryptedStrings[17], class_310.method_1551().method_1548().method_1677().getName()).put(NettyClient.encryptedStrings[18], UUIDUtils.getTransformedClientUUID()).getObject());
      NettyClient.getClient().getPacketQueue().add(json);
   }

   /**
    * Enqueues the string unchanged, with no added fields.
    */
   public void write(final String json) {
      NettyClient.getClient().getPacketQueue().add(json);
   }

   /**
    * Keeps the first 8 bytes of the key's digest, since a DES key is 8 bytes long. Like the
    * hashed-key variant, it returns null on any failure.
    */
   private static String decryptDes(String obj, String key) {
      try {
         final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
         final Cipher des = Cipher.getInstance("DES");
         des.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(des.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decodes the string table used throughout this class.
   private static void initStrings() {
      (NettyClient.encryptedStrings = new String[25])[0] = decryptDes("", "");
      NettyClient.encryptedStrings[1] = decryptDes("", "");
      NettyClient.encryptedStrings[2] = decryptDes("", "");
      NettyClient.encryptedStrings[3] = xorDecode("", "");
      NettyClient.encryptedStrings[4] = xorDecode("", "");
      NettyClient.encryptedStrings[5] = decryptDes("", "");
      NettyClient.encryptedStrings[6] = decryptDes("", "");
      NettyClient.encryptedStrings[7] = decryptWithHashedKey("", "");
      NettyClient.encryptedStrings[8] = decryptDes("", "");
      NettyClient.encryptedStrings[9] = decryptWithHashedKey("", "");
      NettyClient.encryptedStrings[10] = xorDecode("", "");
      NettyClient.encryptedStrings[11] = decryptWithHashedKey("", "");
      NettyClient.encryptedStrings[12] = xorDecode("", "");
      NettyClient.encryptedStrings[13] = decryptDes("", "");
      NettyClient.encryptedStrings[14] = xorDecode("", "");
      NettyClient.encryptedStrings[15] = decryptWithHashedKey("", "");
      NettyClient.encryptedStrings[16] = decryptWithHashedKey("", "");
      NettyClient.encryptedStrings[17] = decryptWithHashedKey("", "");
      NettyClient.encryptedStrings[18] = xorDecode("", "");
      NettyClient.encryptedStrings[19] = decryptWithHashedKey("", "");
      NettyClient.encryptedStrings[20] = decryptDes("", "");
      NettyClient.encryptedStrings[21] = decryptDes("", "");
      NettyClient.encryptedStrings[22] = decryptWithHashedKey("", "");
      NettyClient.encryptedStrings[23] = xorDecode("", "");
      NettyClient.encryptedStrings[24] = xorDecode("", "");
   }

   /**
    * Builds a client SslContext, creates the event loop group, logs which transport was picked,
    * and connects using a ClientInitializer pipeline. On any exception it shuts the group down and
    * leaves connected unchanged.
    */
   public void setupCactiConnection() {
      if (isNotSame(this.SERVER_IP, NettyClient.encryptedStrings[2]) && this.SERVER_PORT != 0) {
         try {
            final SslContext sslCtx = SslContextBuilder.forClient().build();
            this.currentThread = Thread.currentThread();
            this.group = (Epoll.isAvailable() ? new EpollEventLoopGroup() : new NioEventLoopGroup());
            final Bootstrap bootstrap = new Bootstrap();
            if (Epoll.isAvailable()) {
               Cacti.LOGGER.info(NettyClient.encryptedStrings[4]);
            }
            else {
               Cacti.LOGGER.info(NettyClient.encryptedStrings[5]);
            }
            // sync() blocks the calling thread until the connect completes and rethrows its
            // failure, so channel and connected are set only after a successful connect.
            final Channel channel = bootstrap.group(this.group).channel(Epoll.isAvailable() ? EpollSocketChannel.class : NioSocketChannel.class).handler(new ClientInitializer(sslCtx)).connect(this.SERVER_IP, this.SERVER_PORT).sync().channel();
            this.channel = channel;
            this.connected = true;
            // This goes through writePacket, which sees connected and an open channel. Any packets
            // already queued by write() are therefore sent before INIT_PLAYER.
            getClient().writePacket(Packet.PacketType.INIT_PLAYER, new JsonHolder().put(NettyClient.encryptedStrings[6], System.currentTimeMillis()).put(NettyClient.encryptedStrings[7], Cacti.getInstance().getClientVersion()).put(NettyClient.encryptedStrings[8], class_310.method_1551().method_16689().getVersion().getId()));
         }
         catch (Exception e) {
            e.printStackTrace();
            if (isNotNull(this.group)) {
               this.group.shutdownGracefully();
            }
         }
      }
      else {
         Cacti.LOGGER.error(NettyClient.encryptedStrings[3]);
      }
   }

   /**
    * Passes 2 and 2 with TimeUnit.SECONDS to MultiThreading.schedule. A tick that finds the client
    * disconnected skips sending but stays scheduled. cancel(false) lets a tick that is already
    * running finish.
    */
   public void startHeartBeat() {
      // One heartbeat at a time: a reset starts it anew
      if (isNotNull(this.heartBeat)) {
         this.heartBeat.cancel(false);
      }
      this.heartBeat = MultiThreading.schedule(() -> {
         if (getClient().connected) {
            getClient().writePacket(Packet.PacketType.HEART_BEAT, new JsonHolder().put(NettyClient.encryptedStrings[24], System.currentTimeMillis()));
         }
      }, 2L, 2L, TimeUnit.SECONDS);
   }

   /**
    * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
    * index modulo the key length. With a 3-character key, the fourth character reuses the key's
    * first character.
    */
   private static String xorDecode(String obj, final String key) {
      obj = new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      final StringBuilder sb = new StringBuilder();
      int keyIndex = 0;
      for (final char ch : obj.toCharArray()) {
         sb.append((char)(ch ^ key.toCharArray()[keyIndex % key.toCharArray().length]));
         ++keyIndex;
      }
      return String.valueOf(sb);
   }

   public void setConnected(final boolean connected) {
      this.connected = connected;
   }

   public void setRank(final PermissionType rank) {
      this.rank = rank;
   }

   /**
    * Reads only the first line of the response. If there is no line, it logs entry 10 and leaves
    * the IP and port as they were.
    */
   public void loadNetworkInfo() throws IOException {
      final URL url = new URL(NettyClient.encryptedStrings[9]);
      final InputStream inputStream = url.openStream();
      final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      final String readLine;
      try {
         readLine = reader.readLine();
      }
      finally {
         reader.close();
         inputStream.close();
      }
      if (isNull(readLine)) {
         Cacti.LOGGER.error(NettyClient.encryptedStrings[10]);
         return;
      }
      // The host is the text before the first entry-11 split, and the port is the second piece of
      // the entry-12 split.
      final String ip = readLine.split(NettyClient.encryptedStrings[11])[0];
      int port;
      try {
         port = Integer.parseInt(readLine.split(NettyClient.encryptedStrings[12])[1]);
      }
      catch (NumberFormatException e) {
         // A port that is not a number becomes 0, for example the text "abc". setupCactiConnection
         // then refuses to connect.
         port = 0;
         e.printStackTrace();
      }
      getClient().SERVER_IP = ip;
      Cacti.LOGGER.info(NettyClient.encryptedStrings[13], ip);
      getClient().SERVER_PORT = port;
      Cacti.LOGGER.info(NettyClient.encryptedStrings[14], port);
   }

   public void setReason(final String reason) {
      this.reason = reason;
   }

   public void setBanned(final boolean banned) {
      this.banned = banned;
   }

   public boolean isBanned() {
      return this.banned;
   }

   /**
    * Returns the instance created in the static block.
    */
   public static NettyClient getClient() {
      return NettyClient.client;
   }
}
