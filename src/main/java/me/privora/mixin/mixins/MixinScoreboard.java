package me.privora.mixin.mixins;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.utils.ServerDetector;

import net.minecraft.class_268;
import net.minecraft.class_269;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_269.class)
public abstract class MixinScoreboard {
   private static String[] strings;
   @Shadow
   @Final
   private Map<String, class_268> field_1427;

   @Shadow
   public abstract class_268 method_1164(String name);

   private static boolean isZero(int value) {
      return value == 0;
   }

   // Fills the string table used by this mixin.
   private static void initStrings() {
      strings = new String[2];
      strings[0] = decrypt("", "");
      strings[1] = decrypt("", "");
   }

   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   @Overwrite
   public void method_1157(String name, class_268 team) {
      if (isNotSame(this.method_1164(name), team)) {
         if (isZero(ServerDetector.isConnectedServer(ServerDetector.ServerType.AppleCraft) ? 1 : 0)) {
            throw new IllegalStateException(strings[0] + team.method_1197() + strings[1]);
         }
      } else {
         this.field_1427.remove(name);
         team.method_1204().remove(name);
      }

   }

   static {
      initStrings();
   }

   private static String decrypt(String input, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
