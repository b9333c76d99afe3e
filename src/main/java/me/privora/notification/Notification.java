/*
 * Shows a timed on-screen notice. The constructor derives three time marks from length, and show()
 * stamps the start time. Each frame, while isShown() is true, render() turns the elapsed time into
 * an eased slide offset and draws either at the bottom-right or at the top-centre. The type picks
 * the colours, and ERROR also pulses its background. If show() is never called, start stays 0, the
 * elapsed time is the whole epoch, and isShown() is false.
 */
package me.privora.notification;

import com.mojang.blaze3d.platform.GlStateManager;

import java.awt.Color;

import me.privora.utils.DrawUtil;

import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_310;
import net.minecraft.class_327;

import org.lwjgl.opengl.GL11;

public class Notification {

	private String message, title;
	private NotificationType type;
	private NotificationPosition position;
	private long start, end, fadedIn, fadeOut;

	public void show() {
		this.start = System.currentTimeMillis();
	}

	private long getTime() {
		return System.currentTimeMillis() - start;
	}

	public Notification(NotificationType type, NotificationPosition position, String title, String message,
			int length) {
		this.type = type;
		this.position = position;
		this.title = title;
		this.message = message;
		// With length 2, the fade-in ends at 400 ms, the fade-out starts at 1400 ms and the notice
		// ends at 1800 ms. The fade-in and fade-out therefore always last equally long.
		this.fadedIn = 200 * length;
		this.fadeOut = fadedIn + 500 * length;
		this.end = fadeOut + fadedIn;
	}

	public void render() {
		double offset = 0;

		// The box is at least 100 px wide; otherwise it is the widest text plus 3 px.
		int width = getLongestStringWidth(title, message) + 3 < 100 ? 100
				: getLongestStringWidth(title, message) + 3;
		// The box is 15 px tall with no title and 30 px with a title.
		int height = title == null ? 15 : 30;

		long time = getTime();

		if (position == NotificationPosition.MIDDLE) {
			if (time < fadedIn) {
				// tanh(3t) grows from 0 to about 0.995 over the fade-in, so the box eases out
				// quickly and then settles. Halfway through, tanh(1.5) is about 0.905 of the full
				// height.
				offset = (Math.tanh((((double) time / fadedIn) * 3)) * height);
			} else if (time > fadeOut) {
				// Mirrors the fade-in: the argument falls from 3 to 0 over the fade-out, so the
				// offset shrinks back to 0 at end.
				offset = (Math.tanh((3 - (((double) (time - fadeOut) / (end - fadeOut)) * 3))) * height);
			} else {
				offset = height;
			}
		} else if (position == NotificationPosition.BUTTOM) {
			if (time < fadedIn) {
				// The bottom position slides sideways by the box width instead of growing
				// vertically.
				offset = (Math.tanh((((double) time / fadedIn) * 3)) * width);
			} else if (time > fadeOut) {
				offset = (Math.tanh((3 - (((double) (time - fadeOut) / (end - fadeOut)) * 3))) * width);
			} else {
				offset = width;
			}
		}

		// The color and borderColor values are used only by the MIDDLE branch; the bottom branch
		// draws with fixed green and white.
		Color color = new Color(0, 0, 0, 220);
		Color borderColor = null;

		if (type == NotificationType.INFO) {
			borderColor = new Color(0, 26, 169);
		} else if (type == NotificationType.WARNING) {
			borderColor = new Color(204, 193, 0);
		} else {
			borderColor = new Color(204, 0, 18);

			// sin(time/100) repeats about every 628 ms, so the red channel swings across 0 to 255.
			// The clamp keeps rounding inside the range Color accepts.
			int red = (int) (((Math.sin((time) / 100.0) * 255.0) / 2 + 127.5));

			red = Math.max(0, Math.min(255, red));

			color = new Color(red, 0, 0, 220);
		}
		
		class_327 fr = class_310.method_1551().field_1772;

		int sWidth = class_310.method_1551().field_1704.method_4486();
		int sHeight = class_310.method_1551().field_1704.method_4502();

		if (position == NotificationPosition.BUTTOM) {

			// Two bands are drawn, each offset pixels wide and anchored to the right edge, with
			// the title area above and the message area below.
			DrawUtil.drawRect(sWidth - (int) offset, sHeight - 5 - height, sWidth, sHeight - 22, Color.GREEN.getRGB());
			DrawUtil.drawRect(sWidth - (int) offset, sHeight - 22, sWidth, sHeight - 5, Color.WHITE.getRGB());

			fr.method_1729(title, (int) (sWidth - offset + 3), sHeight - 1 - height, -1);

			GlStateManager.pushMatrix();
			fr.method_1729(message, (int) (sWidth - offset + 3), sHeight - 17, Color.GRAY.getRGB());
			GlStateManager.scaled(0.5, 0.5, 0.5);
			GlStateManager.popMatrix();

		} else if (position == NotificationPosition.MIDDLE) {
			int y = 10;

			int x = sWidth / 2;
			int rectWidth = width / 2;

			DrawUtil.drawRect(x - rectWidth, y, x + rectWidth, y + (int) offset, color.getRGB());

			GL11.glLineWidth(3);
			// The same corners are drawn as a 3 px line loop, giving the type-coloured border
			// around the filled box.
			drawRect(GL11.GL_LINE_LOOP, x - rectWidth, y, x + rectWidth, y + (float) offset, borderColor.getRGB());

			// A text line is drawn only once the box has grown far enough. With height 30, the
			// title needs an offset of at least 24, and the message needs at least 12.
			if ((y + 5 + offset) - height >= y - 1) {
				fr.method_1729(title, (x - rectWidth) + 3, (int) (y + 5 + offset) - height, -1);
			}if ((y + 5 + offset) - 17 >= y - 1) {
				fr.method_1729(message, (x - rectWidth) + 3, (int) (y + 5 + offset) - 17, -1);
			}

		}
	}

	/**
	 * This stays true up to and including the end mark.
	 */
	public boolean isShown() {
		return getTime() <= end;
	}

	public static int getLongestStringWidth(String s1, String s2) {
		int s1_length = class_310.method_1551().field_1772.method_1727(s1);
		int s2_length = class_310.method_1551().field_1772.method_1727(s2);
		// The extra 1 here plus the 3 added in render leaves 4 px beyond the widest string.
		return Math.max(s1_length, s2_length) + 1;
	}

	/**
	 * Swaps the arguments so that left >= right and top >= bottom, so the corner order passed in
	 * does not matter. The colour is unpacked from ARGB; for example, an alpha byte of 220 gives
	 * about 0.86.
	 */
	public static void drawRect(int glmode, double left, double top, double right, double bottom, int hex) {
		if (left < right) {
			double swap = left;
			left = right;
			right = swap;
		}

		if (top < bottom) {
			double swap = top;
			top = bottom;
			bottom = swap;
		}

		float alpha = (float) (hex >> 24 & 0xFF) / 255.0F;
		float red = (float) (hex >> 16 & 0xFF) / 255.0F;
		float green = (float) (hex >> 8 & 0xFF) / 255.0F;
		float blue = (float) (hex & 0xFF) / 255.0F;

		class_289 tessellator = class_289.method_1348();
		class_287 bufferBuilder = tessellator.method_1349();

		// Blending is enabled and texturing disabled only for this draw, then restored afterwards,
		// so blend is left off whatever its state was before.
		GlStateManager.enableBlend();
		GlStateManager.disableTexture();
		GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
		GlStateManager.color4f(red, green, blue, alpha);

		bufferBuilder.method_1328(glmode, class_290.field_1592);
		// The vertices go around the perimeter in order, so GL_LINE_LOOP traces the outline
		// without crossing.
		bufferBuilder.method_1315(left, bottom, 0.0D).method_1344();
		bufferBuilder.method_1315(right, bottom, 0.0D).method_1344();
		bufferBuilder.method_1315(right, top, 0.0D).method_1344();
		bufferBuilder.method_1315(left, top, 0.0D).method_1344();
		tessellator.method_1350();

		GlStateManager.enableTexture();
		GlStateManager.disableBlend();
	}

}
