/*
 * Draws a 1024-square texture above each player for whom PlayerManager.hasTdrLogo returns true.
 * render builds a matrix rotated by the viewer's yaw and pitch and scaled down, then calls
 * drawTDRLogo, which binds the texture whose identifier is LOOKUP[0] and blits it. LOOKUP is
 * filled once at class load through decodeXor.
 */
package me.privora.handlers.playertag.playertags;

import com.mojang.blaze3d.platform.GlStateManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import me.privora.handlers.playertag.AbstractPlayerTag;
import me.privora.network.PlayerManager;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Draws the TDR logo above players that have it.
 */
public class TdrPlayerTag extends AbstractPlayerTag {

	@Override
	public void render(class_1657 player, class_327 fontrenderer, float playerX,float y, float playerZ, int verticalShift, float viewerYaw, float viewerPitch, boolean isSneaking) {

		float aboveHeadHitbox = 0.5F;
		double heightDiff = (player.field_6010 - mc.field_1724.field_6010);

		GlStateManager.pushMatrix();
		GlStateManager.translatef(playerX, y + player.method_17682() + aboveHeadHitbox + 1.2F, playerZ);
		GlStateManager.normal3f(0.0F, 1.0F, 0.0F);
		GlStateManager.rotatef(-viewerYaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotatef(viewerPitch, 1.0F, 0.0F, 0.0F);
		GlStateManager.scalef(-0.025F, -0.025F, 0.025F);
		GlStateManager.disableLighting();
		GlStateManager.enableBlend();
		// The scales stack: 0.025 times 0.03 is 0.00075 units per texel, so the 1024-texel image
		// spans about 0.77 units.
		GlStateManager.scaled(0.03, 0.03, 0.03);

		// The added 530 is negated together with x in blit, so the image's left edge lands at
		// -(playerX + 530) in this scaled space.
		drawTDRLogo(playerX + 530.0F, y - heightDiff);

		GlStateManager.enableLighting();
		GlStateManager.disableBlend();
		GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.popMatrix();
	}

	private void drawTDRLogo(double x, double y) {
		mc.method_1531().method_4618(new class_2960(TdrPlayerTag.LOOKUP[0]));
		class_332.blit((int)-x, (int)y, 0.0f, 0.0f, 1024, 1024, 1024, 1024);
	}


	private static String[] LOOKUP;

	private static void initStrings() {
		LOOKUP = new String[1];
		LOOKUP[0] = decodeXor("AxsUA3obEAEAOggbXRw7CA==", "otslU");
	}

	private static String decodeXor(String obj, String key) {
		obj = new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyc = key.toCharArray();
		int  ki = 0;
		for (char c : obj.toCharArray()) {
			// Key characters cycle by index: with a 5-character key, the sixth character reuses
			// key[0].
			sb.append((char)(c ^ keyc[ki % keyc.length]));
			ki++;
		}
		return String.valueOf(sb);
	}

	static {
		initStrings();
	}


	@Override
	public boolean shouldRender(class_1657 player) {
		return PlayerManager.hasTdrLogo(player);
	}
}
