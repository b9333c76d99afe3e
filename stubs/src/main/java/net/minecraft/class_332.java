// Stand-in for the game's DrawableHelper (class_332): fills and blits draw nothing; centred text goes through the font.
package net.minecraft;

public class class_332 {
    public static final class_2960 GUI_ICONS_LOCATION = new class_2960("textures/gui/icons.png");

    public static void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void blit(int x, int y, int u, int v, int width, int height) {
    }

    public static void blit(int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void drawCenteredString(class_327 font, String text, int centerX, int y, int color) {
        font.method_1729(text, (float) (centerX - font.method_1727(text) / 2), (float) y, color);
    }
}
