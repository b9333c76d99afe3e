/*
 * Draws filled, alpha-blended rectangles and text through GL state calls; drawOnScreen builds on
 * drawRect to put an optional translucent backdrop with a cyan left bar behind a string.
 */
package me.privora.utils;

import com.mojang.blaze3d.platform.GlStateManager;

import java.awt.Color;

import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_310;

import org.lwjgl.opengl.GL11;

public class DrawUtil {
   public static void drawRect(int left, int top, int right, int bottom, int color) {
      int temp;
      // After these swaps left holds the larger x and top the larger y, whatever order the caller
      // passed them in.
      if(isLess(left, right)) {
         temp = left;
         left = right;
         right = temp;
      }

      if(isLess(top, bottom)) {
         temp = top;
         top = bottom;
         bottom = temp;
      }

      // Unpacks ARGB, so 0x80FF0000 gives alpha 128/255, about 0.5, red 1.0, and green and blue 0.
      float alpha = (float)(color >> 24 & 255) / 255.0F;
      float red = (float)(color >> 16 & 255) / 255.0F;
      float green = (float)(color >> 8 & 255) / 255.0F;
      float blue = (float)(color & 255) / 255.0F;
      class_289 tessellator = class_289.method_1348();
      class_287 bufferBuilder = tessellator.method_1349();
      GlStateManager.enableBlend();
      GlStateManager.disableTexture();
      // Colour is blended by source alpha, while the target's alpha is replaced by the source's.
      GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
      GlStateManager.color4f(red, green, blue, alpha);
      bufferBuilder.method_1328(GL11.GL_QUADS, class_290.field_1592);
      bufferBuilder.method_1315(left, bottom, 0.0D).method_1344();
      bufferBuilder.method_1315(right, bottom, 0.0D).method_1344();
      bufferBuilder.method_1315(right, top, 0.0D).method_1344();
      bufferBuilder.method_1315(left, top, 0.0D).method_1344();
      tessellator.method_1350();
      // Blending is switched off here whatever its state was before the call.
      GlStateManager.enableTexture();
      GlStateManager.disableBlend();
   }

   private static boolean isLess(int first, int second) {
      return first < second;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   public static void drawOnScreen(String text, int x, int y, Color color, boolean background) {
      if(isNonZero(background?1:0)) {
         // Width is the value returned for text plus 3; height is fixed at 8, and the text starts
         // 3 in, past the 2-wide cyan bar.
         drawRect(x, y, x + class_310.method_1551().field_1772.method_1727(text) + 3, y + 8, (new Color(0, 0, 0, 100)).getRGB());
         drawRect(x, y, x + 2, y + 8, Color.CYAN.getRGB());
      }

      class_310.method_1551().field_1772.method_1729(text, x + 3, y, color.getRGB());
   }
}
