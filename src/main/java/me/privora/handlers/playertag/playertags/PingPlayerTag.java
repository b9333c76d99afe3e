/*
 * Draws another player's ping above their head as text on a translucent black box plus a signal
 * icon. render gets the ping from PlayerEntityUtils.getPing and builds the label from the number
 * and LOOKUP[0]. It then draws the background quad and the text in one or two passes depending on
 * sneaking. Last it calls drawIcon, which picks an 8-texel-tall row of GUI_ICONS_LOCATION through
 * getCorrectIconIndex. LOOKUP is filled once by the static initializer through decryptDes, and
 * shouldRender skips only the object held in field_1724.
 */
package me.privora.handlers.playertag.playertags;

import com.mojang.blaze3d.platform.GlStateManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.handlers.playertag.AbstractPlayerTag;
import me.privora.network.PlayerManager;
import me.privora.utils.PlayerEntityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_355;

import org.lwjgl.opengl.GL11;

/**
 * Ping display fo ze player!
 */
public class PingPlayerTag extends AbstractPlayerTag {
	@Override
	public void render(class_1657 player, class_327 fontrenderer, float playerX,float y, float playerZ, int verticalShift, float viewerYaw, float viewerPitch, boolean isSneaking) {
		// A ping of -1 draws nothing; returning here, before pushMatrix, leaves no GL state to
		// restore.
		int ping = PlayerEntityUtils.getPing(player.method_5820());
		if (ping == -1) return;
		String pingText = ping + LOOKUP[0];
		// The label base sits 0.5 above y when PlayerManager.hasWitchHat is true, otherwise 0.3.
		float nameplateY = (float) (y + (PlayerManager.hasWitchHat(player) ? 0.5 : 0.3));
		int nametagHeight = getTagHeight();
		int backgroundHeightPadding = 9;
		double heightDiff = (player.field_6010 - mc.field_1724.field_6010);
		class_289 tessellator = class_289.method_1348();
		class_287 bufferBuilder = tessellator.method_1349();
		// Half-width from getTagWidth: a 30-pixel label gives (30 + 18) / 2 = 24, so the box spans
		// x from -25 to 24.5.
		int width = getTagWidth(pingText);
		float textShiftScale = 1;
		GlStateManager.pushMatrix();
		GlStateManager.translatef(playerX + 0, nameplateY + player.method_17682() + 0.5F, playerZ);
		GlStateManager.normal3f(0.0F, 1.0F, 0.0F);
		GlStateManager.rotatef(-viewerYaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotatef(viewerPitch, 1.0F, 0.0F, 0.0F);
		GlStateManager.scalef(-0.025F, -0.025F, 0.025F);
		GlStateManager.disableLighting();
		GlStateManager.depthMask(false);

		// Depth writes are already off; when not sneaking the depth test also goes off, so the box
		// and first text pass draw over geometry in front.
		if (!isSneaking) {
			GlStateManager.disableDepthTest();
		}

		GlStateManager.enableBlend();
		GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		GlStateManager.disableTexture();
		// In GL_QUADS mode the four vertices that follow form one quad.
		bufferBuilder.method_1328(GL11.GL_QUADS, class_290.field_1576);
		float alpha = class_310.method_1551().field_1690.method_19343(0.25F);
		bufferBuilder.method_1315(-width - 1, -3 + nametagHeight, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
		bufferBuilder.method_1315(-width - 1, backgroundHeightPadding + nametagHeight, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
		bufferBuilder.method_1315(width + 0.5f, backgroundHeightPadding + nametagHeight, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
		bufferBuilder.method_1315(width + 0.5f, -3 + nametagHeight, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
		tessellator.method_1350();
		GlStateManager.enableTexture();
		int seeThroughColor = 553648127;
		int textShift = -17;

		
		// When not sneaking there are two text passes: first in seeThroughColor with no depth
		// test, then, once depth testing is back, in -1 where nothing hides it. When sneaking only
		// the second pass runs, in seeThroughColor, and the depth test is left as it was.
		if (!isSneaking) {
			// Because textShift is -17, the x position works out to 17 - width.
			fontrenderer.method_1729(pingText, -width -textShift, nametagHeight, seeThroughColor);
			
			GlStateManager.enableDepthTest();
		}

		GlStateManager.depthMask(true);

		// textShiftScale is 1, so this pass lines up exactly with the first.
		fontrenderer.method_1729(pingText, -width -textShiftScale * textShift, nametagHeight, isSneaking ? seeThroughColor : -1);
		

		// The icon's x is negated inside drawIcon; with width 24 it spans x -23 to -11, and its y
		// moves by heightDiff.
		drawIcon((float) width - 1, nameplateY - heightDiff, ping);


		GlStateManager.enableLighting();
		GlStateManager.disableBlend();
		GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.popMatrix();
	}

	private void drawIcon(double width, double y, int ping) {
		float uScale = 0.00390625F;
		float vScale = 0.00390625F;
		// The icon row is chosen in v: ping 200 gives index 1, so offset is 184 and v runs 184 to
		// 192, with u 0 to 10; 0.00390625 is 1/256, turning texel numbers into UV.
		double offset = 176 + getCorrectIconIndex(ping) * 8; // i hate magic number :)
		mc.method_1531().method_4618(class_355.GUI_ICONS_LOCATION);
		class_289 tessellator = class_289.method_1348();
		class_287 bufferBuilder = tessellator.method_1349();
		bufferBuilder.method_1328(GL11.GL_QUADS, class_290.field_1585);
		bufferBuilder.method_1315(-width + 0.0F, y + 12.0F, 0.0D).method_1312((0.0F + 0.0F) * uScale, (float) (offset + 8.0F) * vScale).method_1344();
		bufferBuilder.method_1315(-width + 12.0F, y + 12.0F, 0.0D).method_1312((0.0F + 10.0F) * uScale, (float) (offset + 8.0F) * vScale).method_1344();
		bufferBuilder.method_1315(-width + 12.0F, y + 0.0F, 0.0D).method_1312((0.0F + 10.0F) * uScale, (float) (offset + 0.0F) * vScale).method_1344();
		bufferBuilder.method_1315(-width + 0.0F, y + 0.0F, 0.0D).method_1312((0.0F + 0.0F) * uScale, (float) (offset + 0.0F) * vScale).method_1344();
		tessellator.method_1350();
	}

	private int getCorrectIconIndex(int playerPing) {
		int index;
		// Negative gives 5, under 150 gives 0, under 300 gives 1, under 600 gives 2, under 1000
		// gives 3, else 4; ping 750 gives 3. From render, 5 comes only from negatives other than
		// -1.
		if (playerPing < 0) {
			index = 5;
		} else if (playerPing < 150) {
			index = 0;
		} else if (playerPing < 300) {
			index = 1;
		} else if (playerPing < 600) {
			index = 2;
		} else if (playerPing < 1000) {
			index = 3;
		} else {
			index = 4;
		}
		return index;
	}




	private static String[] LOOKUP;

	private static void initStrings() {
		LOOKUP = new String[1];
		LOOKUP[0] = decryptDes("YqzexCGEVZs=", "EMJXu");
	}

	private static String decryptDes(String obj, String s) {
		try {
			// The key is the first 8 bytes of the MD5 digest of s; obj is the Base64 text of the
			// ciphertext.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure returns null, which would make the label the ping followed by "null".
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean shouldRender(class_1657 player) {
		// This is a reference comparison, so only that exact object is excluded.
		return player != class_310.method_1551().field_1724;
    }

	static {
		initStrings();
	}
}
