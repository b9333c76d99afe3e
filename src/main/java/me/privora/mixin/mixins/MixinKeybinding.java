/*
 * Mixes IKeybinding into class_304 by reading or writing the shadowed field_1653 and returning
 * field_1661. Static initialization first fills an eight-entry string table, then rebuilds the
 * shadowed field_1656 map so that each table entry maps to a number from 1 to 8. Table entries
 * come from three helpers: a Base64-plus-XOR decoder and two Cipher-based decryptors that return
 * null on any exception.
 */
package me.privora.mixin.mixins;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.mixin.imp.IKeybinding;

import net.minecraft.class_156;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_304.class)
public class MixinKeybinding implements IKeybinding {

    @Shadow
    private boolean field_1653;

    @Shadow
    private int field_1661;

    @Shadow
    private class_3675.class_306 field_1655;

    private static String[] strings;

    static {
        initStrings();
    }

    @Shadow
    private static final Map<String, Integer> field_1656;

    @Override
    public boolean pressed() {
        // Returns the shadowed flag directly; setPressed writes the same field, so a value set
        // through the interface is what this reports next.
        return this.field_1653;
    }

    @Override
    public void setPressed(boolean state) {
        this.field_1653 = state;
    }

    @Override
    public int timesPressed() {
        return this.field_1661;
    }

    static {
        // Java runs static initializers in source order, so strings is already filled by the
        // earlier block. The lambda puts into the new HashMap: a duplicate key keeps only the
        // later number, and a null key from a failed decrypt is accepted by HashMap.
        field_1656 = class_156.method_654(Maps.newHashMap(), map -> {
            map.put(strings[0], 1);
            map.put(strings[1], 2);
            map.put(strings[2], 3);
            map.put(strings[3], 4);
            map.put(strings[4], 5);
            map.put(strings[5], 6);
            map.put(strings[6], 7);
            map.put(strings[7], 8);
        });
    }

    /**
     * Hashes the key's UTF-8 bytes with MessageDigest and keeps the first 8 bytes as the DES key;
     * Arrays.copyOf would pad with zeros if the digest were shorter. It then DES-decrypts the
     * Base64-decoded input and reads the result as UTF-8.
     */
    private static String decryptDesTruncatedKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // Size 8 covers indices 0 to 7, the exact range the map block reads.
        strings = new String[8];
        strings[0] = decryptWithDigest("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decodeXor("", "");
        strings[3] = decodeXor("", "");
        strings[4] = decryptWithDigest("", "");
        strings[5] = decryptDesTruncatedKey("", "");
        strings[6] = decryptWithDigest("", "");
        strings[7] = decodeXor("", "");
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        
        while(isLessThan(index, length)) {
            char c = chars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(result);
    }

    /**
     * Uses the whole digest as key bytes, unlike the DES helper, which cuts it to 8. It decrypts
     * the Base64-decoded input and returns null after printing the stack trace on any exception.
     */
    private static String decryptWithDigest(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
