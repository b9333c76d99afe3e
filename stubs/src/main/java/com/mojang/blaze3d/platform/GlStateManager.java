// Stand-in for the game's GlStateManager (com.mojang.blaze3d.platform): GL state calls; drawing does nothing here.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    /**
     * Empty, so no matrix stack is kept; in the game this pushes the OpenGL matrix, and popMatrix
     * restores it.
     */
    public static void pushMatrix() {
    }

    public static void popMatrix() {
    }

    public static void translatef(float x, float y, float z) {
    }

    public static void translated(double x, double y, double z) {
    }

    public static void scalef(float x, float y, float z) {
    }

    public static void scaled(double x, double y, double z) {
    }

    public static void rotatef(float angle, float x, float y, float z) {
    }

    public static void normal3f(float x, float y, float z) {
    }

    public static void color4f(float red, float green, float blue, float alpha) {
    }

    public static void color3f(float red, float green, float blue) {
    }

    public static void depthMask(boolean mask) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void enableLighting() {
    }

    public static void disableLighting() {
    }

    public static void enableTexture() {
    }

    public static void disableTexture() {
    }

    public static void enableAlphaTest() {
    }

    public static void disableAlphaTest() {
    }

    public static void blendFuncSeparate(SourceFactor srcFactor, DestFactor dstFactor, SourceFactor srcAlpha, DestFactor dstAlpha) {
        blendFuncSeparate(srcFactor.value, dstFactor.value, srcAlpha.value, dstAlpha.value);
    }

    /**
     * Ignores its arguments; the game passes changed factors on to OpenGL's glBlendFuncSeparate.
     */
    public static void blendFuncSeparate(int srcFactor, int dstFactor, int srcAlpha, int dstAlpha) {
    }

    public enum SourceFactor {
        ONE(1),
        SRC_ALPHA(770);

        public final int value;

        SourceFactor(int value) {
            this.value = value;
        }
    }

    public enum DestFactor {
        ZERO(0),
        ONE_MINUS_SRC_ALPHA(771);

        public final int value;

        DestFactor(int value) {
            this.value = value;
        }
    }
}
