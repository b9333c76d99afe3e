/*
 * Acts as the client's central singleton: a static block decodes the log and label strings, then
 * creates the instance and the logger. Event-annotated methods drive startup, shutdown and chat
 * capture. Startup registers handlers, scans for listeners, opens the network connection and
 * heartbeat, then adds the config option before loading config. Shutdown sends a disconnect packet
 * and closes the client, and a one-shot flag routes the next chat message into the shared
 * auto-text list. Getters hand out the shared event manager, player map and option lists, and
 * private helpers decode string literals by XOR or by cipher.
 */
package me.privora;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.autotext.text.TextLoader;
import me.privora.config.ConfigManager;
import me.privora.config.ConfigOption;
import me.privora.event.EventManager;
import me.privora.event.InvokeEvent;
import me.privora.event.Listener;
import me.privora.event.events.GameShutdownEvent;
import me.privora.event.events.chat.SendChatMessageEvent;
import me.privora.event.events.init.InitializationEvent;
import me.privora.handlers.HandlerRegister;
import me.privora.network.NettyClient;
import me.privora.network.cosmetic.CactiPlayer;
import me.privora.network.packet.Packet;
import me.privora.utils.CactiInfo;
import me.privora.utils.JsonHolder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.reflections.Reflections;

@CactiInfo(clientVersion = 8.0)
public class Cacti {

    /**
     * Created in the static block after decodedStrings is filled, so every getInstance call
     * returns this one object.
     */
    private static final Cacti instance;
    private static String[] decodedStrings;
    private EventManager eventManager = new EventManager();
    /**
     * Returned directly by getCactiPlayers, so callers read and change this shared map rather than
     * a copy.
     */
    private ConcurrentMap<String, CactiPlayer> cactiPlayers = Maps.newConcurrentMap();
    private List<ConfigOption> configValues = Lists.newArrayList();
    private List<ConfigOption> configOptions = Lists.newArrayList();
    public static final Logger LOGGER;
    /**
     * Static list of saved auto-texts; onSendChatMessage appends to it and the list widget sorts a
     * copy of it for display.
     */
    public static List<String> autoTexts;
    /**
     * One-shot flag: while true, the next chat message is captured as an auto-text instead of
     * being sent, and onSendChatMessage then clears it.
     */
    public boolean isAddingNewMessage;
    public boolean optifineFirstLaunch = false;

    static {
        // Must run first, because LOGGER's name comes from decodedStrings[9]; LOGGER is still null
        // while this runs, so the decode helpers report failures only through printStackTrace.
        initDecodedStrings();
        instance = new Cacti();
        LOGGER = LogManager.getLogger(decodedStrings[9]);
        autoTexts = new ArrayList<>();
    }

    @InvokeEvent
    public void onInitialize(InitializationEvent event) {
        HandlerRegister.getInstance().registerHandlers();
        Cacti.getInstance().registerEvents();
        // A failure to load network info is only printed; setup goes on and still opens the
        // connection and starts the heartbeat below.
        try {
            NettyClient.getClient().loadNetworkInfo();
        } catch (IOException e) {
            e.printStackTrace();
        }
        NettyClient.getClient().setupCactiConnection();
        NettyClient.getClient().startHeartBeat();
        // Runs before loadConfig, so the option is already in getConfigOptions by the time loading
        // starts.
        this.registerConfigOptions();
        try {
            Cacti.getInstance().getConfigManager().loadConfig();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @InvokeEvent
    public void onGameShutdown(GameShutdownEvent event) {
        NettyClient.getClient().writePacket(Packet.PacketType.PLAYER_DISCONNECT, new JsonHolder());
        NettyClient.getClient().close();
        LOGGER.info(decodedStrings[0]);
    }

    @InvokeEvent
    public void onSendChatMessage(SendChatMessageEvent event) {
        // Cancelling the event keeps the captured text from going out as chat; clearing the flag
        // means only this one message is captured, and the text is then added to the list and
        // written out by TextLoader.
        if (Cacti.getInstance().isAddingNewMessage) {
            event.setCancelled(true);
            Cacti.getInstance().isAddingNewMessage = false;
            autoTexts.add(event.getMessage());
            TextLoader.writeAutoText();
        }
    }

    public List<ConfigOption> getConfigOptions() {
        return configOptions;
    }

    public ConcurrentMap<String, CactiPlayer> getCactiPlayers() {
        return cactiPlayers;
    }

    public EventManager getEventManager() {
        return this.eventManager;
    }

    public List<ConfigOption> getConfigValues() {
        return configValues;
    }

    /**
     * Read from the class's CactiInfo annotation on each call, so it returns the 8.0 declared
     * above the class.
     */
    public double getClientVersion() {
        return Cacti.class.getAnnotation(CactiInfo.class).clientVersion();
    }

    /**
     * Builds a new ConfigManager on every call; no manager is kept in this class.
     */
    public ConfigManager getConfigManager() {
        return new ConfigManager();
    }

    public static Cacti getInstance() {
        return instance;
    }

    /**
     * Scans the package named by decodedStrings[2] for types marked Listener and registers one new
     * instance of each. Each type needs an accessible no-argument constructor; a type that fails
     * with InstantiationException or IllegalAccessException is logged and skipped, and the loop
     * goes on with the rest.
     */
    private void registerEvents() {
        Reflections reflections = new Reflections(decodedStrings[2]);
        Set<Class<?>> classes = reflections.getTypesAnnotatedWith(Listener.class);
        for (Class<?> cls : classes) {
            try {
                Cacti.getInstance().getEventManager().register(cls.newInstance());
                LOGGER.info(decodedStrings[3] + cls.getSimpleName() + decodedStrings[4]);
            } catch (InstantiationException e) {
                e.printStackTrace();
                LOGGER.info(decodedStrings[5] + cls.getSimpleName() + decodedStrings[6]);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                LOGGER.info(decodedStrings[7] + cls.getSimpleName() + decodedStrings[8]);
            }
        }
    }

    private void registerConfigOptions() {
        Cacti.getInstance().getConfigOptions().add(new ConfigOption(decodedStrings[1], false));
    }

    /**
     * Fills the ten strings used for the shutdown and registration log messages, the config option
     * name, the scan package and the logger name, each through its own decoder.
     */
    private static void initDecodedStrings() {
        decodedStrings = new String[10];
        decodedStrings[0] = decodeXor("", "");
        decodedStrings[1] = decodeXor("", "");
        decodedStrings[2] = decryptWithDigest("", "");
        decodedStrings[3] = decryptDes("", "");
        decodedStrings[4] = decodeXor("", "");
        decodedStrings[5] = decodeXor("", "");
        decodedStrings[6] = decodeXor("", "");
        decodedStrings[7] = decryptDes("", "");
        decodedStrings[8] = decodeXor("", "");
        decodedStrings[9] = decryptWithDigest("", "");
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String decodeXor(String obj, String key) {
        // Example: a 5-char decoded text with a 2-char key uses key indices 0, 1, 0, 1, 0, and 'a'
        // (0x61) XOR 'B' (0x42) gives '#' (0x23). The key needs at least one char whenever the
        // text is non-empty, since the index is taken modulo its length.
        obj = new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder res = new StringBuilder();
        char[] keys = key.toCharArray();
        int counter = 0;
        for (char ch : obj.toCharArray()) {
            res.append((char) (ch ^ keys[counter++ % keys.length]));
        }
        return String.valueOf(res);
    }

    /**
     * Hashes the key's UTF-8 bytes with the given digest to form the secret key, decrypts the
     * Base64-decoded text and reads the result as UTF-8; any exception is printed and null is
     * returned.
     */
    private static String decryptWithDigest(String obj, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as decryptWithDigest, but for DES: Arrays.copyOf keeps only the first 8 digest
     * bytes, the key length DES takes, and would pad with zeros if the digest were shorter.
     */
    private static String decryptDes(String obj, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
