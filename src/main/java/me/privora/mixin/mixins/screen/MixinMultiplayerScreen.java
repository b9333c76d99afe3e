/*
 * Adds a client button and a username label to the multiplayer server screen. The guiMultiPlayer
 * helper wraps this screen and is built with each mixin instance. At the start of init the helper
 * is initialised and its button added. After every render, the current session's username is drawn
 * near the top right in white, after a gray label taken from decryptedStrings[0].
 */
package me.privora.mixin.mixins.screen;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import me.privora.mixin.imp.IMixinGuiMultiplayer;
import me.privora.utils.ChatColor;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_500;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_500.class)
public class MixinMultiplayerScreen extends class_437 {

    @SuppressWarnings("all")
    private IMixinGuiMultiplayer guiMultiPlayer = new IMixinGuiMultiplayer((class_500) (Object) this);
    
	/**
	 * Same repeating-key XOR decoder as the pause menu mixin: Base64 decoded as UTF-8, then each
	 * char XORed with the key char at its index modulo key length.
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

		return sb + "";
	}

    private static String[] decryptedStrings;

    static {
        initStrings();
    }

    protected MixinMultiplayerScreen(class_2561 text) {
        super(text);
    }

    @Inject(method = "render", at = @At("RETURN"))
    public void render(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        final String userName = class_310.method_1551().method_1548().method_1676();
        // Only the name's width shifts the x position, so the drawn text ends at width-57 plus the
        // label's width. For example, a width of 854 and a 60-pixel name start the text at x=737.
        final int nameWidth = class_310.method_1551().field_1772.method_1727(userName);
        this.font.method_1729(String.valueOf(new StringBuilder().append(ChatColor.GRAY).append(
                decryptedStrings[0]).append(ChatColor.WHITE).append(userName)),
                this.width - 57 - nameWidth, 13, -1);
    }

    @Inject(method = "init", at = @At("HEAD"))
    public void initGui(CallbackInfo ci) {
        guiMultiPlayer.initGui();
        addButton(guiMultiPlayer.button);
    }

    private static void initStrings() {
        decryptedStrings = new String[1];
        decryptedStrings[0] = xorDecode(
                "",
                ""
        );
    }
}
