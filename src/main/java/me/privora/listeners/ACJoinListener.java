/*
 * Watches incoming chat for lines of a set shape and answers a match with a delayed notification
 * and sound. A static initializer fills decodedStrings through three decoding helpers. Both the
 * pattern field and the chat handler read that array. Each message has its colour codes stripped
 * and one substring replaced, then is matched in full against the pattern. Only a full match with
 * a present player, the expected prefix and the expected server type starts a background thread.
 * That thread waits zero to two seconds, builds the text around a named capture group and plays a
 * sound if the player is still present.
 */
package me.privora.listeners;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.event.InvokeEvent;
import me.privora.event.Listener;
import me.privora.event.events.chat.ChatMessageReceiveEvent;
import me.privora.notification.Notification;
import me.privora.notification.NotificationManager;
import me.privora.notification.NotificationPosition;
import me.privora.notification.NotificationType;
import me.privora.utils.ChatColor;
import me.privora.utils.ServerDetector;

import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_746;

/**
 * Finds AppleCraft join messages, shows a notification and plays a sound.
 */

@Listener
public class ACJoinListener {

    /**
     * Holds every decoded text this class uses, with index meanings fixed by initStrings; a failed
     * decode leaves null at its index.
     */
    private static String[] decodedStrings;

    static {
        // Runs once at class load, so the array is filled before the instance field initializer
        // compiles the pattern.
        initStrings();
    }

    /**
     * Custom string decode
     */
    private static String decryptDes(String encodedStringForDes, String keyForDes) {
        // Hashes the key, keeps the first 8 bytes of the digest as the DES key, Base64-decodes the
        // input, decrypts it and reads the bytes as UTF-8. Any exception, from the digest lookup
        // to the final decrypt, is printed and becomes a null return.
        try {
            MessageDigest digestObject = MessageDigest.getInstance("");
            byte[] hash = digestObject.digest(keyForDes.getBytes(StandardCharsets.UTF_8));
            // DES takes an 8-byte key, so a longer digest is cut to its first 8 bytes.
            byte[] shortenedHash = Arrays.copyOf(hash, 8);
            SecretKeySpec keySpecForDes = new SecretKeySpec(shortenedHash, "DES");
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(Cipher.DECRYPT_MODE, keySpecForDes);
            byte[] decryptedTextBytes = desCipher.doFinal(Base64.getDecoder().decode(encodedStringForDes.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedTextBytes, StandardCharsets.UTF_8);
        } catch (Exception exceptionForDes) {
            exceptionForDes.printStackTrace();
            return null;
        }

    }

    /**
     * Custom string decode
     */
    private static String xorDecode(String encodedString, String xorKey) {
        // Undoes Base64 first, then XORs each character with the key character at the same
        // position modulo the key length; with a 3-character key, the 4th character reuses key
        // character 0. Nothing is caught here, so invalid Base64 propagates out of class
        // initialization.
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        int i = 0;
        StringBuilder xorStringBuilder = new StringBuilder();
        char[] xorKeyChars = xorKey.toCharArray();
        for (char c : encodedString.toCharArray()) {
            xorStringBuilder.append((char) (c ^ xorKeyChars[i % xorKeyChars.length]));
            i++;
        }
        return String.valueOf(xorStringBuilder);
    }

    /**
     * Custom string decode
     */
    private static String decryptWithDigest(String encodedString, String key) {
        // Works like decryptDes but uses the whole digest as key material, with the digest, key
        // and cipher algorithms named by their own literals; failures are printed and give null.
        try {
            MessageDigest digestObject = MessageDigest.getInstance("");
            byte[] hash = digestObject.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(hash, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptedTextBytes = cipher.doFinal(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes all the strings.
     */
    private static void initStrings() {
        // Eight slots, each filled by one decoder call; the decoder used for an index must match
        // how its input was encoded.
        decodedStrings = new String[8];

        decodedStrings[0] = xorDecode("", "");

        decodedStrings[1] = xorDecode("", "");
        decodedStrings[2] = decryptDes("", "");

        decodedStrings[3] = xorDecode("", "");
        decodedStrings[4] = decryptWithDigest("", "");

        decodedStrings[5] = xorDecode("", "");
        decodedStrings[6] = decryptWithDigest("", "");
        decodedStrings[7] = decryptWithDigest("", "");
    }

    /**
     * Compiled per instance from slot 0; Pattern.compile throws on a null pattern, so a failed
     * decode there stops construction.
     */
    private final Pattern appleCraftPattern = Pattern.compile(decodedStrings[0]);

    @InvokeEvent
    public void onChatReceive(ChatMessageReceiveEvent event) {
        // Stripping colour codes lets the pattern and the prefix check see plain text.
        String raw = ChatColor.stripColor(event.getTextComponent().method_10863());
        // The replacement works on a copy, and raw keeps the original text for the prefix check
        // below.
        String message = raw.replace(decodedStrings[1], decodedStrings[2]);
        Matcher matcher = appleCraftPattern.matcher(message);

        Random random = new Random();
        int low = 0;
        int high = 3;
        // nextInt(high - low) yields 0 to 2, and adding low (0) gives a delay of 0, 1 or 2
        // seconds; it is drawn for every message, even one that shows nothing.
        int delaySeconds = random.nextInt(high - low) + low;

        // Short-circuit order makes matches() run first, and it must succeed before group() is
        // used in the thread; the prefix check reads raw, not the replaced message.
        if (matcher.matches() && class_310.method_1551().field_1724 != null && raw.startsWith(decodedStrings[3]) && ServerDetector.isConnectedServer(ServerDetector.ServerType.AppleCraft)) {
            new Thread(() -> {
                try {
                    // An interrupt only cuts the wait short; the notification is still shown.
                    TimeUnit.SECONDS.sleep(delaySeconds);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The body is slot 5, then the capture group named by slot 6, then slot 7.
                NotificationManager.show(new Notification(NotificationType.INFO, NotificationPosition.MIDDLE, decodedStrings[4], decodedStrings[5] + matcher.group(decodedStrings[6]) + decodedStrings[7], 7));

                // Read again after the sleep because the player may have gone null during the
                // delay, in which case the sound is skipped.
                class_746 player = class_310.method_1551().field_1724;
                if (player != null) {
                    player.method_5783(class_3417.field_14709, 1.0F, 1.0F);
                }
            }).start();
        }
    }
}
