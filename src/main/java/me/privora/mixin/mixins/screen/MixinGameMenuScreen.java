/*
 * Replaces the pause menu's button setup with a hand-built layout. Every label comes from a static
 * table that the class initialiser fills once, using three decoders: Base64 then DES, Base64 then
 * another cipher, or Base64 then repeating-key XOR. The table must be filled before method_20543
 * runs, because each button reads its label from it. The two cipher decoders print any exception
 * and leave null in their slot. The disconnect button tears down the world and then opens a screen
 * chosen by singleplayer or realms state.
 */
package me.privora.mixin.mixins.screen;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_4185;
import net.minecraft.class_424;
import net.minecraft.class_429;
import net.minecraft.class_433;
import net.minecraft.class_436;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_447;
import net.minecraft.class_457;
import net.minecraft.class_500;
import net.minecraft.realms.RealmsBridge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(class_433.class)
public class MixinGameMenuScreen extends class_437 {

    protected MixinGameMenuScreen(final class_2561 text) {
        super(text);
    }
    
    /**
     * Hashes the key string, keeps the first 8 bytes of the digest as the DES key, then
     * Base64-decodes obj, decrypts it and reads the result as UTF-8. Any exception is printed and
     * null is returned.
     */
    private static String decryptDes(String obj, String key) {
		try {
			byte[] digestOfPassword = MessageDigest.getInstance("").digest(
					key.getBytes(StandardCharsets.UTF_8));
			// DES needs an 8-byte key; Arrays.copyOf truncates a longer digest and zero-pads a
			// shorter one.
			byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher des = Cipher.getInstance("DES");
			des.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] plainTextBytes = des.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)));
			return new String(plainTextBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

    /**
     * Slots 0 to 5 label the buttons in creation order. Slot 6 replaces the disconnect label
     * outside singleplayer. Slot 7 is wrapped in class_2588 for the screen passed to method_18096.
     */
    private static String[] decryptedStrings;

    static {
        initStrings();
    }

    private static void initStrings() {
        decryptedStrings = new String[8];
        decryptedStrings[0] = decryptCipher("", "");
        decryptedStrings[1] = decryptDes("", "");
        decryptedStrings[2] = xorDecode("", "");
        decryptedStrings[3] = xorDecode(
                "",
                ""
        );
        decryptedStrings[4] = decryptDes("", "");
        decryptedStrings[5] = decryptDes("", "");
        decryptedStrings[6] = decryptDes("", "");
        decryptedStrings[7] = decryptCipher("", "");
    }

    // Rebuilds the pause menu buttons.
    @Overwrite
    private void method_20543() {
        // Full-width buttons are 204 wide and start at width/2-102. Half buttons are 98 wide and
        // start at width/2-102 and width/2+4, which leaves a 6-pixel gap between them. Rows sit at
        // height/4 plus 24, 48, 96 or 120, minus 16; for example, a height of 240 puts the first
        // row at y=68.
        this.addButton(new class_4185(this.width / 2 - 102, this.height / 4 + 24 - 16, 204, 20,
                class_1074.method_4662(decryptedStrings[0]), (button) ->
        {
            // Opens no screen, which closes the menu, then calls method_1612 on field_1729.
            this.minecraft.method_1507(null);
            this.minecraft.field_1729.method_1612();
        }));
        this.addButton(new class_4185(this.width / 2 - 102, this.height / 4 + 48 - 16, 98, 20,
                class_1074.method_4662(decryptedStrings[1]), (button) ->
        {
            this.minecraft.method_1507(new class_457(this.minecraft.field_1724.field_3944.method_2869()));
        }));
        this.addButton(new class_4185(this.width / 2 + 4, this.height / 4 + 48 - 16, 98, 20,
                class_1074.method_4662(decryptedStrings[2]), (button) ->
        {
            this.minecraft.method_1507(new class_447(this, this.minecraft.field_1724.method_3143()));
        }));
        this.addButton(new class_4185(this.width / 2 - 102, this.height / 4 + 96 - 16, 98, 20,
                class_1074.method_4662(decryptedStrings[3]), (button) ->
        {
            this.minecraft.method_1507(new class_429(this, this.minecraft.field_1690));
        }));
        class_4185 lanButton = this.addButton(new class_4185(this.width / 2 + 4, this.height / 4 + 96 - 16, 98,
                20, class_1074.method_4662(decryptedStrings[4]), (button) ->
        {
            this.minecraft.method_1507(new class_436(this));
        }));
        // The LAN button is enabled only when method_1496 is true and method_1576().method_3860()
        // is false.
        lanButton.active = (this.minecraft.method_1496() && !this.minecraft.method_1576().method_3860());
        class_4185 disconnectButton = this.addButton(new class_4185(this.width / 2 - 102, this.height / 4 + 120 - 16,
                204, 20, class_1074.method_4662(decryptedStrings[5]), (button) ->
        {
            // Both flags are read before method_8525 tears the world down, so the branches below
            // use the state at the moment of the press.
            boolean singleplayer = this.minecraft.method_1542();
            boolean realms = this.minecraft.method_1589();
            // Disabling the button blocks a second press while the disconnect is in progress.
            button.active = false;
            this.minecraft.field_1687.method_8525();
            if (singleplayer) {
                this.minecraft.method_18096(new class_424(
                        new class_2588(decryptedStrings[7])));
            } else {
                this.minecraft.method_18099();
            }
            // Singleplayer returns to class_442. Otherwise, realms goes through RealmsBridge, and
            // other servers open class_500 with class_442 as its argument.
            if (singleplayer) {
                this.minecraft.method_1507(new class_442());
            } else {
                if (realms) {
                    RealmsBridge realmsBridge = new RealmsBridge();
                    realmsBridge.switchToRealms(new class_442());
                } else {
                    this.minecraft.method_1507(new class_500(new class_442()));
                }
            }
        }));
        // The disconnect label is swapped after creation, so the button keeps its callback and
        // only its text changes.
        if (!this.minecraft.method_1542()) {
            disconnectButton.setMessage(class_1074.method_4662(decryptedStrings[6]));
        }
    }

    /**
     * Same steps as decryptDes, but the whole digest becomes the key without truncation, and the
     * algorithm names passed to getInstance and SecretKeySpec are string arguments. Failures are
     * printed and return null.
     */
    private static String decryptCipher(String obj, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)));
			return new String(plainTextBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
    
	/**
	 * Base64-decodes obj as UTF-8, then XORs each char with the key char at position modulo key
	 * length, so the key repeats. For example, a 3-char key applies key chars 0, 1, 2, 0, 1 and so
	 * on. This decoder has no catch, unlike the two cipher decoders.
	 */
	private static String xorDecode(String obj, String key) {
		obj = new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyPosition = 0;

		for (char c : obj.toCharArray()) {
			sb.append((char) (c ^ keyChars[keyPosition % keyChars.length]));
			keyPosition++;
		}

		// Concatenating with an empty string turns the builder into a String.
		return sb + "";
	}
}
