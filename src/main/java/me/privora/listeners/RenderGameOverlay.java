/*
 * Draws text rows onto the game overlay from two handlers that differ in event type. Both return
 * early under the same four client checks. Each row passes a decoded label followed by a live
 * value to DrawUtil.drawOnScreen. The serverNotNull overload draws two more rows only when the
 * local player's profile id equals the UUID in slot 5. It also draws one row whenever method_2871
 * finds an entry for the player. The other overload always draws three rows. Labels come from
 * decodedStrings, filled once by the static initializer through the same three decoders the other
 * listeners use.
 */
package me.privora.listeners;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.event.InvokeEvent;
import me.privora.event.Listener;
import me.privora.event.events.render.RenderGameOverlayEvent;
import me.privora.utils.DrawUtil;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_642;

/**
 * Rows share x 0 and sit at y 20, 29, 38, 47, 56 and 65, 9 units apart across both handlers, so a
 * new row needs a free y to avoid overlap.
 */
@Listener
public class RenderGameOverlay {

    /**
     * Nine entries indexed by initStrings; a null label concatenates as the text "null" rather
     * than failing.
     */
    private static String[] decodedStrings;

    static {

        // Must complete before either handler reads a label.
        initStrings();
    }

    /**
     * Decode all strings.
     */
    private static void initStrings() {
        // Slot 5 holds a UUID string compared against the player's id; every other slot prefixes a
        // drawn value.
        decodedStrings = new String[9];

        decodedStrings[0] = decryptWithDigest("", "");

        decodedStrings[1] = decryptDes("", "");
        decodedStrings[2] = decryptDes("", "");
        decodedStrings[3] = xorDecode("", "");
        decodedStrings[4] = decryptDes("", "");

        decodedStrings[5] = decryptDes("", "");
        decodedStrings[6] = decryptDes("", "");
        decodedStrings[7] = xorDecode("", "");

        decodedStrings[8] = xorDecode("", "");
    }

    /**
     * Uses the first 8 bytes of the key's digest as the DES key on Base64 input; any failure is
     * printed and returns null.
     */
    private static String decryptDes(String encodedStringForDes, String keyForDes) {
        try {
            MessageDigest digestObject = MessageDigest.getInstance("");
            byte[] hash = digestObject.digest(keyForDes.getBytes(StandardCharsets.UTF_8));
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
     * Has no try/catch, so invalid Base64 fails class initialization instead of yielding null.
     */
    private static String xorDecode(String encodedString, String xorKey) {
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
     * Uses the full digest as key material and returns null on any failure.
     */
    private static String decryptWithDigest(String encodedString, String key) {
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
     * Renders on screen list of stuff etc
     */
    @InvokeEvent
    public void renderGameOverlay(RenderGameOverlayEvent.serverNotNull event) {
        // These are the same four guards as the other overload, and the null check on field_1724
        // must come before every later dereference of it.
        if (class_310.method_1551().field_1690.field_1866) return;
        if (class_310.method_1551().field_1724 == null) return;
        if (class_310.method_1551().field_1690.field_1907.method_1434()) return;
        if (class_310.method_1551().method_1542()) return;

        // UUID.fromString throws if slot 5 is null or not a UUID, so that slot must decode to a
        // valid UUID for this handler to get past here.
        if (class_310.method_1551().field_1724.method_7334().getId().equals(UUID.fromString(decodedStrings[5]))) {
            // 48 - 10 and 57 - 10 place these rows at y 38 and 47; Objects.requireNonNull throws
            // instead of drawing when the looked-up object is null.
            DrawUtil.drawOnScreen(decodedStrings[6] + Objects.requireNonNull(class_310.method_1551().method_1558()).field_3761, 0, 48 - 10, Color.CYAN, true);
            DrawUtil.drawOnScreen(decodedStrings[7] + Objects.requireNonNull(class_310.method_1551().method_1562()).method_2880().size(), 0, 57 - 10, Color.RED, true);
        }

        // The lookup is repeated on the next line; this first call only guards against a null
        // result.
        if (class_310.method_1551().method_1562().method_2871(class_310.method_1551().field_1724.method_5667()) != null)
            DrawUtil.drawOnScreen(decodedStrings[8] + class_310.method_1551().method_1562().method_2871(class_310.method_1551().field_1724.method_5667()).method_2959(), 0, 29, Color.YELLOW, true);
    }

    /**
     * Renders FPS, coordinates and the session name
     */
    @InvokeEvent
    public void renderGameOverlay(RenderGameOverlayEvent event) {
        if (class_310.method_1551().field_1690.field_1866) return;
        if (class_310.method_1551().field_1724 == null) return;
        if (class_310.method_1551().field_1690.field_1907.method_1434()) return;
        if (class_310.method_1551().method_1542()) return;

        // 38 - 18 gives y 20, the top row.
        DrawUtil.drawOnScreen(decodedStrings[0] + class_310.method_1497(), 0, 38 - 18, Color.GREEN, true);
        // Math.floor before the int cast rounds toward negative infinity, so -0.5 shows as -1
        // where a plain cast would show 0.
        DrawUtil.drawOnScreen(decodedStrings[1] + (int) Math.floor(class_310.method_1551().field_1724.field_5987) + decodedStrings[2] + (int) Math.floor(class_310.method_1551().field_1724.field_6010) + decodedStrings[3] + (int) Math.floor(class_310.method_1551().field_1724.field_6035), 0, 56, Color.GREEN, true);
        // Drawn at y 65, the lowest row of both handlers.
        DrawUtil.drawOnScreen(decodedStrings[4] + class_310.method_1551().method_1548().method_1676(), 0, 65, Color.CYAN, true);
    }
}
