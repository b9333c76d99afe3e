package me.privora.screen;

import com.mojang.blaze3d.platform.GlStateManager;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.manager.UpdateManager;
import me.privora.utils.ChatColor;
import me.privora.utils.DrawUtil;

import net.minecraft.class_2585;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.lwjgl.opengl.GL11;

public class ClientUpdateScreen extends class_437 {

    private static String[] decryptedStrings;

    static {
        initStrings();
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        class_2960 bindedTexture = new class_2960(decryptedStrings[1]);
        renderCactiBackground(width, height, bindedTexture);
        int hwidth = width / 2, hheight = height / 2;
        String update = decryptedStrings[2];
        String update1 = decryptedStrings[3];
        String progressText = decryptedStrings[4] + UpdateManager.getInstance().updateProgress + decryptedStrings[5];
        DrawUtil.drawRect(hwidth - font.method_1727(update1) / 2 - 10, hheight - 110, hwidth + font.method_1727(update1) / 2 + 10, hheight - 45, new Color(0, 0, 0, 170).getRGB());
        GL11.glLineWidth(6F);
        drawRect(GL11.GL_LINE_LOOP, hwidth - font.method_1727(update1) / 2 - 10, hheight - 110, hwidth + font.method_1727(update1) / 2 + 10, hheight - 45, Color.BLACK.getRGB());
        drawCenteredString(font, ChatColor.GREEN + decryptedStrings[6] + ChatColor.BOLD + update, hwidth, hheight - 102, -1);
        drawCenteredString(font, ChatColor.AQUA + update1, hwidth, hheight - 90, -1);
        drawCenteredString(font, ChatColor.AQUA + progressText, hwidth, hheight - 60, -1);
        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void init() {
        super.init();
    }

    public ClientUpdateScreen() {
        super(new class_2585(decryptedStrings[0]));
    }

    public static void drawRect(int mode, double left, double top, double right, double bottom, int color) {
        if (compareDoubles(left, right) < 0) {
            double temp = left;
            left = right;
            right = temp;
        }

        if (compareDoubles(top, bottom) < 0) {
            double temp = top;
            top = bottom;
            bottom = temp;
        }

        float alpha = (float) (color >> 24 & 255) / 255.0F;
        float red = (float) (color >> 16 & 255) / 255.0F;
        float green = (float) (color >> 8 & 255) / 255.0F;
        float blue = (float) (color & 255) / 255.0F;
        class_289 tessellator = class_289.method_1348();
        class_287 bufferBuilder = tessellator.method_1349();
        GlStateManager.enableBlend();
        GlStateManager.disableTexture();
        GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.color4f(red, green, blue, alpha);
        bufferBuilder.method_1328(mode, class_290.field_1592);
        bufferBuilder.method_1315(left, bottom, 0.0D).method_1344();
        bufferBuilder.method_1315(right, bottom, 0.0D).method_1344();
        bufferBuilder.method_1315(right, top, 0.0D).method_1344();
        bufferBuilder.method_1315(left, top, 0.0D).method_1344();
        tessellator.method_1350();
        GlStateManager.enableTexture();
        GlStateManager.disableBlend();
    }

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }

    private static int compareDoubles(double value1, double value2) {
        return value1 < value2 ? -1 : (value1 == value2) ? 0 : 1;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private void renderCactiBackground(int width, int height, class_2960 resourceLocation) {
        GlStateManager.disableDepthTest();
        GlStateManager.depthMask(false);
        GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableAlphaTest();
        if (isNotNull(resourceLocation)) {
            class_310.method_1551().method_1531().method_4618(resourceLocation);
            class_289 tessellator = class_289.method_1348();
            class_287 bufferBuilder = tessellator.method_1349();
            bufferBuilder.method_1328(GL11.GL_QUADS, class_290.field_1585);
            bufferBuilder.method_1315(0.0D, height, -90.0D).method_1312(0.0D, 1.0D).method_1344();
            bufferBuilder.method_1315(width, height, -90.0D).method_1312(1.0D, 1.0D).method_1344();
            bufferBuilder.method_1315(width, 0.0D, -90.0D).method_1312(1.0D, 0.0D).method_1344();
            bufferBuilder.method_1315(0.0D, 0.0D, -90.0D).method_1312(0.0D, 0.0D).method_1344();
            tessellator.method_1350();
            GlStateManager.depthMask(true);
            GlStateManager.enableDepthTest();
            GlStateManager.enableAlphaTest();
            GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    private static String decryptWithDigest(String encryptedText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptXor(String s, String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int i = 0;
        for (char c : s.toCharArray()) {
            decrypted.append((char) (c ^ keyArray[i % keyArray.length]));
            i++;
        }
        return String.valueOf(decrypted);
    }

    private static void initStrings() {
        decryptedStrings = new String[7];
        decryptedStrings[0] = decryptXor("", "");
        decryptedStrings[1] = decryptWithDigest("", "");
        decryptedStrings[2] = decryptXor("", "");
        decryptedStrings[3] = decryptXor("", "");
        decryptedStrings[4] = decryptWithDigest("", "");
        decryptedStrings[5] = decryptWithDigest("", "");
        decryptedStrings[6] = decryptXor("", "");
    }
}
