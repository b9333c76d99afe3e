/*
 * Turns an incoming JSON message into one formatted chat line. A static table of ten strings is
 * filled once in the static initializer by three decoding helpers, and handle reads both its JSON
 * keys and its fixed message fragments only from that table. Class initialization fills the table
 * before handle can run. If a decoding helper fails, it returns null, and that null is stored in
 * the table.
 */
package me.privora.network.handler;

import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.network.permission.PermissionType;
import me.privora.utils.ChatUtil;
import me.privora.utils.JsonHolder;

import net.minecraft.class_124;

public final class ServerCrossDataHandler {
   /**
    * Indexes 0 to 9 are read by handle by position, so changing the order in initStrings changes
    * which key or fragment handle uses.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   /**
    * These int-taking predicates stand in for direct boolean tests in handle and xorDecode.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isLess(int first, int second) {
      return first < second;
   }

   /**
    * Acts only when the JSON field named by strings[0] equals strings[1] (ignoring case) and the
    * field named by strings[2] is not null; otherwise it returns without output. The channel,
    * playerUUID and version parameters are not read.
    */
   public static final void handle(Channel channel, String playerName, String playerUUID, JsonHolder jsonHolder, double version) {
      if(isNonZero(jsonHolder.optString(strings[0]).equalsIgnoreCase(strings[1]) ? 1 : 0) && isZero(jsonHolder.isNull(strings[2]) ? 1 : 0)) {
         PermissionType permissionType = PermissionType.getFromName(jsonHolder.optString(strings[3]));
         String chatmessage = jsonHolder.optString(strings[4]);
         String colorChar = String.valueOf(permissionType.getColorCode());
         // Builds the line by interleaving table fragments with the permission colour character,
         // the permission prefix, three class_124 constants, the player name and the chat text,
         // then passes true through to ChatUtil.
         ChatUtil.sendMessage(strings[5] + colorChar + strings[6] + class_124.field_1067 + permissionType.getPrefix() + strings[7] + class_124.field_1070 + strings[8] + class_124.field_1078 + playerName + strings[9] + class_124.field_1070 + chatmessage, true);
      }
   }

   // Base64-decodes the input, then XORs it with the repeating key
   private static String xorDecode(String encoded, String key) {
      // The Base64 bytes are first turned into UTF-8 text, so the XOR below works on chars rather
      // than raw bytes.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = 0;

      while(isLess(index, length)) {
         char current = chars[index];
         // The key repeats by modulo. With a two-char key, input index 3 uses keyChars[1].
         builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         ++keyIndex;
         ++index;
         "".length();
         if(" ".length() <= (((0x3b ^ 0x1a) << " ".length() ^ (0x5b ^ 0xa)) << " ".length() & ((0xa3 ^ 0x82 ^ (7 ^ 0x1e) << " ".length()) << " ".length() ^ -" ".length()))) {
            return null;
         }
      }

      return String.valueOf(builder);
   }

   // DES decryption with a key taken from the first 8 bytes of the hashed key string
   private static String desDecode(String encoded, String key) {
      try {
         // DES needs an 8-byte key, so the digest is cut down to its first 8 bytes.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Fills the string table used by handle
   private static void initStrings() {
      // The entries are decoded in index order, and each entry uses one of the three helpers.
      strings = new String[10];
      strings[0] = xorDecode("", "");
      strings[1] = digestKeyDecode("", "");
      strings[2] = xorDecode("", "");
      strings[3] = digestKeyDecode("", "");
      strings[4] = xorDecode("", "");
      strings[5] = desDecode("", "");
      strings[6] = xorDecode("", "");
      strings[7] = digestKeyDecode("", "");
      strings[8] = digestKeyDecode("", "");
      strings[9] = desDecode("", "");
   }

   // Decryption with the full digest of the key string as the cipher key
   private static String digestKeyDecode(String encoded, String key) {
      try {
         // Unlike desDecode, this passes the whole digest as the key, so the key length equals the
         // digest length.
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
