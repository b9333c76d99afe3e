package me.privora.mixin.mixins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.Cacti;
import me.privora.autotext.screen.AutoTextScreen;
import me.privora.autotext.text.TextLoader;
import me.privora.event.events.GameShutdownEvent;
import me.privora.event.events.entity.player.PlayerRightClickEvent;
import me.privora.event.events.init.InitializationEvent;
import me.privora.event.events.world.TickEvent;
import me.privora.keybinding.CactiKeybinds;
import me.privora.manager.UpdateManager;
import me.privora.mixin.imp.IMinecraft;
import me.privora.screen.ClientUpdateScreen;
import me.privora.utils.Downloader;
import me.privora.utils.LoginUtil;
import me.privora.utils.ObfUtil;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1156;
import net.minecraft.class_1297;
import net.minecraft.class_1659;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_315;
import net.minecraft.class_320;
import net.minecraft.class_329;
import net.minecraft.class_4071;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_457;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MixinMinecraft implements IMinecraft {
   @Shadow
   @Final
   private class_1156 field_1758;
   @Mutable
   @Shadow
   @Final
   private class_320 field_1726;
   @Shadow
   public class_746 field_1724;
   @Shadow
   public class_4071 field_18175;
   @Shadow
   public class_636 field_1761;
   @Shadow
   public class_761 field_1769;
   @Shadow
   private int field_1752;
   @Shadow
   public class_757 field_1773;
   @Shadow
   public class_312 field_1729;
   private long cooldownAura = 0L;
   private static String[] strings;
   @Shadow
   public class_329 field_1705;
   @Shadow
   public class_315 field_1690;
   private long cooldown = 0L;
   @Shadow
   public class_437 field_1755;

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   @Shadow
   public abstract class_634 method_1562();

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

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   static {
      initStrings();
   }

   // Fills the string table used by this mixin.
   private static void initStrings() {
      strings = new String[11];
      strings[0] = xorDecode("", "");
      strings[1] = decrypt("", "");
      strings[2] = decryptDes("", "");
      strings[3] = decrypt("", "");
      strings[4] = decrypt("", "");
      strings[5] = decrypt("", "");
      strings[6] = decrypt("", "");
      strings[7] = decryptDes("", "");
      strings[8] = decrypt("", "");
      strings[9] = decrypt("", "");
      strings[10] = decryptDes("", "");
   }

   // Base64-decodes the input, then XORs it with the repeating key.
   private static String xorDecode(String input, String key) {
      input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      char[] chars = input.toCharArray();
      int length = chars.length;
      int position = 0;
      while (isLess(position, length)) {
         char current = chars[position];
         builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++position;
      }

      return String.valueOf(builder);
   }

   @Inject(
      method = {"stop"},
      at = {@At("HEAD")}
   )
   public void onStop(CallbackInfo ci) {
      Cacti.getInstance().getEventManager().call(new GameShutdownEvent());
   }

   private static String decryptDes(String input, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   @Shadow
   protected abstract void method_1590(boolean active);

   @Shadow
   public abstract void method_1507(class_437 screen);

   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static int compareLongs(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   @Inject(
      method = {"init"},
      at = {@At("RETURN")}
   )
   public void init(CallbackInfo ci) {
      if (UpdateManager.getInstance().updateAvailable) {
         this.method_1507(new ClientUpdateScreen());
      }

      if (isNonZero(ObfUtil.isObf() ? 1 : 0)) {
         if (!(new File(FabricLoader.INSTANCE.getModsDirectory(), strings[2])).exists()) {
            Cacti.getInstance().optifineFirstLaunch = true;

            try {
               Downloader.download(new URL(strings[3]), new File(FabricLoader.INSTANCE.getModsDirectory(), strings[4]));
            } catch (MalformedURLException e) {
               e.printStackTrace();
            }
         }

         if (!(new File(FabricLoader.INSTANCE.getModsDirectory(), strings[5])).exists()) {
            Cacti.getInstance().optifineFirstLaunch = true;

            try {
               Downloader.download(new URL(strings[6]), new File(FabricLoader.INSTANCE.getModsDirectory(), strings[7]));
            } catch (MalformedURLException e) {
               e.printStackTrace();
            }
         }
      }

      Cacti.getInstance().getEventManager().register(new Cacti());
      Cacti.getInstance().getEventManager().call(new InitializationEvent());
      TextLoader.loadAllText();
   }

   @Override
   public void setSession(class_320 session) {
      this.field_1726 = session;
   }

   @Inject(
      method = {"init"},
      at = {@At("HEAD")}
   )
   public void preInit(CallbackInfo ci) {
      UpdateManager.getInstance().isUpdateAvailable();

      try {
         File credentialsFile = new File(FabricLoader.INSTANCE.getGameDirectory(), strings[0]);
         if (isNonZero(credentialsFile.exists() ? 1 : 0)) {
            try (BufferedReader reader = new BufferedReader(new FileReader(credentialsFile))) {
               String line = reader.readLine();
               String[] credentials = isNotNull(line) ? line.split(strings[1]) : new String[0];
               if (isGreater(credentials.length, 1)) {
                  LoginUtil.login(credentials[0], credentials[1]);
               }
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   @Shadow
   public abstract class_1297 method_1560();

   @Shadow
   protected abstract void method_1583();

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   @Inject(
      method = {"tick"},
      at = {@At("HEAD")}
   )
   public void onTick(CallbackInfo ci) {
      Cacti.getInstance().getEventManager().call(new TickEvent());
   }

   @Shadow
   protected abstract void method_1536();

   @Override
   public class_320 getSession() {
      return this.field_1726;
   }

   @Overwrite
   public String method_1547() {
      return strings[10];
   }

   @Overwrite
   private void method_1508() {
      if (isNonZero(CactiKeybinds.spawnKeyBind.method_1434() ? 1 : 0) && isNotNull(class_310.method_1551().field_1724) && (!isNegative(compareLongs((System.currentTimeMillis() - this.cooldown) / 1000L, 1L)) || isZero(compareLongs(this.cooldown, 0L)))) {
         this.cooldown = System.currentTimeMillis();
      }

      while(isNonZero(CactiKeybinds.autoTextKeyBind.method_1436() ? 1 : 0)) {
         if (isNull(this.field_1755)) {
            this.method_1507(new AutoTextScreen());
         }
      }

      while(isNonZero(this.field_1690.field_1824.method_1436() ? 1 : 0)) {
         ++this.field_1690.field_1850;
         if (isGreater(this.field_1690.field_1850, 2)) {
            this.field_1690.field_1850 = 0;
         }

         if (isZero(this.field_1690.field_1850)) {
            this.field_1773.method_3167(this.method_1560());
         } else if (isEqual(this.field_1690.field_1850, 1)) {
            this.field_1773.method_3167(null);
         }

         this.field_1769.method_3292();
      }

      while(isNonZero(this.field_1690.field_1816.method_1436() ? 1 : 0)) {
         class_315 options = this.field_1690;
         boolean toggled;
         if (isZero(this.field_1690.field_1914 ? 1 : 0)) {
            toggled = true;
         } else {
            toggled = false;
         }

         options.field_1914 = toggled;
      }

      int slot = 0;

      while(isLess(slot, 9)) {
         boolean saveToolbarDown = this.field_1690.field_1879.method_1434();
         boolean loadToolbarDown = this.field_1690.field_1874.method_1434();
         if (isNonZero(this.field_1690.field_1852[slot].method_1436() ? 1 : 0)) {
            if (isNonZero(this.field_1724.method_7325() ? 1 : 0)) {
               this.field_1705.method_1739().method_1977(slot);
            } else if (isNonZero(this.field_1724.method_7337() ? 1 : 0) && isNull(this.field_1755) && (!isZero(loadToolbarDown ? 1 : 0) || !isZero(saveToolbarDown ? 1 : 0))) {
               class_481.method_2462((class_310) (Object) this, slot, loadToolbarDown, saveToolbarDown);
            } else {
               this.field_1724.field_7514.field_7545 = slot;
            }
         }

         ++slot;
      }

      while(isNonZero(this.field_1690.field_1822.method_1436() ? 1 : 0)) {
         if (isNonZero(this.field_1761.method_2895() ? 1 : 0)) {
            this.field_1724.method_3132();
         } else {
            this.field_1758.method_4912();
            this.method_1507(new class_490(this.field_1724));
         }
      }

      while(isNonZero(this.field_1690.field_1844.method_1436() ? 1 : 0)) {
         this.method_1507(new class_457(this.field_1724.field_3944.method_2869()));
      }

      while(isNonZero(this.field_1690.field_1831.method_1436() ? 1 : 0)) {
         if (isZero(this.field_1724.method_7325() ? 1 : 0)) {
            this.method_1562().method_2883(new class_2846(class_2846.class_2847.field_12969, class_2338.field_10980, class_2350.field_11033));
         }
      }

      while(isNonZero(this.field_1690.field_1869.method_1436() ? 1 : 0)) {
         if (isZero(this.field_1724.method_7325() ? 1 : 0)) {
            this.field_1724.method_7290(class_437.hasControlDown());
         }
      }

      boolean chatVisible = isNotSame(this.field_1690.field_1877, class_1659.field_7536);
      if (isNonZero(chatVisible ? 1 : 0)) {
         while(isNonZero(this.field_1690.field_1890.method_1436() ? 1 : 0)) {
            this.method_1507(new class_408(strings[8]));
         }

         if (isNull(this.field_1755) && isNull(this.field_18175) && isNonZero(this.field_1690.field_1845.method_1436() ? 1 : 0)) {
            this.method_1507(new class_408(strings[9]));
         }
      }

      if (isNonZero(this.field_1724.method_6115() ? 1 : 0)) {
         if (isZero(this.field_1690.field_1904.method_1434() ? 1 : 0)) {
            this.field_1761.method_2897(this.field_1724);
         }

         // Drain pending presses while the player is busy.
         while(!isZero(this.field_1690.field_1886.method_1436() ? 1 : 0)) {
         }

         while(isNonZero(this.field_1690.field_1904.method_1436() ? 1 : 0)) {
         }

         while(isNonZero(this.field_1690.field_1871.method_1436() ? 1 : 0)) {
         }
      } else {
         while(isNonZero(this.field_1690.field_1886.method_1436() ? 1 : 0)) {
            this.method_1536();
         }

         while(isNonZero(this.field_1690.field_1904.method_1436() ? 1 : 0)) {
            this.method_1583();
            Cacti.getInstance().getEventManager().call(new PlayerRightClickEvent());
         }

         while(isNonZero(this.field_1690.field_1871.method_1436() ? 1 : 0)) {
            this.method_1511();
         }
      }

      if (isNonZero(this.field_1690.field_1904.method_1434() ? 1 : 0) && isZero(this.field_1752) && isZero(this.field_1724.method_6115() ? 1 : 0)) {
         this.method_1583();
      }

      boolean active;
      if (!isNull(this.field_1755)) {
         active = false;
      } else if (isZero(this.field_1690.field_1886.method_1434() ? 1 : 0)) {
         active = false;
      } else if (!isNonZero(this.field_1729.method_1613() ? 1 : 0)) {
         active = false;
      } else {
         active = true;
      }

      this.method_1590(active);
   }

   @Shadow
   protected abstract void method_1511();

   private static boolean isNotNull(Object value) {
      return value != null;
   }
}
