/*
 * Replaces the renderer's name tag drawing so that players get extra tags from the registered
 * player-tag handlers. Entities flagged as staff in the Cacti player map get a boxed label with a
 * badge texture, and other entities fall back to the static label drawer in class_757. Texture
 * identifiers and one display name come from a static string table, filled once at class load by
 * three decoding helpers. Each drawing method pushes a matrix and turns it toward the camera with
 * the dispatcher's yaw and pitch. It then draws a translucent black quad, text and an icon, and
 * restores GL state before popping.
 */
package me.privora.mixin.mixins.render;

import com.mojang.blaze3d.platform.GlStateManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.Cacti;
import me.privora.handlers.HandlerRegister;
import me.privora.utils.PlayerEntityUtils;
import me.privora.utils.UUIDUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_757;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_897.class)
public abstract class MixinEntityRenderer<T extends class_1297> {

    /**
     * Render dispatcher shared with the target class; method_3923 reads its camera position and
     * the yaw and pitch that turn every tag toward the viewer.
     */
    @Shadow @Final protected class_898 field_4676;
    /**
     * Client instance captured per renderer instance; the tag methods read field_1724 and
     * field_1772 from it.
     */
    private class_310 mc = class_310.method_1551();

    /**
     * Index 0 is compared against display names in method_3923, index 1 is bound by drawTDRLogo
     * and index 2 by drawStaffIcon. Entries 1 and 2 are null if their decrypt helper throws,
     * because both helpers catch the exception and return null.
     */
    private static String[] decodedStrings;

    static {
        // Runs once when the class initialises, so the table is filled before any render call
        // reads it.
        initStrings();
    }

    private void drawTDRLogo(double x, double y) {
        // Binds the texture named by entry 1, then blits a 64 by 51 region whose texture size
        // equals the region size, so the whole image is drawn once at that size.
        class_310.method_1551().method_1531().method_4618(new class_2960(decodedStrings[1]));
        int width = 64;
        double v = 0;
        double height = 51;
        // x is negated here, as it is in drawStaffIcon and drawIcon, so callers pass the tag
        // half-width as a positive number.
        class_332.blit((int) -x, (int) y, 0.0F, (float) v, width, (int) height, width, (int) height);
    }

    @Shadow
    public abstract class_327 method_3932();

    /**
     * Draws a label with a ping icon beside it. getTagHeight adds 3 to the box rows, so the box
     * spans y 0 to 12 instead of -3 to 9.
     */
    public void renderPingTag(T entityIn, class_327 textRenderer, String str, int ping, float x, float y, float z, int offset, float yaw, float pitch, boolean sneaking) {
        int tagHeight = getTagHeight();
        int tagWidth = getTagWidth(str);
        int boxTop = -3;
        int boxBottom = 9;
        // Difference in field_6010 between the entity and the client's field_1724; it is
        // subtracted from y to place the ping icon.
        double heightDiff = entityIn.field_6010 - mc.field_1724.field_6010;
        float height = 0.5f;
        GlStateManager.pushMatrix();
        // Lifts the tag above the entity by method_17682() plus 0.5.
        GlStateManager.translatef(x + 0.0F, y + entityIn.method_17682() + height, z);
        GlStateManager.normal3f(0.0F, 1.0F, 0.0F);
        GlStateManager.rotatef(-yaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotatef(pitch, 1.0F, 0.0F, 0.0F);
        // Negative X and Y scale flip the axes so text drawn in pixel units reads upright; each
        // pixel becomes 0.025 world units.
        GlStateManager.scalef(-0.025F, -0.025F, 0.025F);
        GlStateManager.disableLighting();
        GlStateManager.depthMask(false);

        // Without sneaking, the depth test is off, so the box and the first text pass show through
        // blocks; sneaking keeps them hidden behind geometry.
        if (!sneaking) GlStateManager.disableDepthTest();

        GlStateManager.enableBlend();
        GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        // Texturing is off while the quad is drawn, so the quad uses only its vertex colour.
        GlStateManager.disableTexture();
        class_289 tessellator = class_289.method_1348();
        class_287 bufferBuilder = tessellator.method_1349();
        bufferBuilder.method_1328(GL11.GL_QUADS, class_290.field_1576);
        // Background alpha comes from the options object, with 0.25 passed in.
        float alpha = class_310.method_1551().field_1690.method_19343(0.25f);
        // The quad runs from -tagWidth - 1 to tagWidth + 0.5. For a 40-pixel string, tagWidth is
        // 29, so x spans -30 to 29.5.
        bufferBuilder.method_1315(-tagWidth - 1, boxTop + tagHeight, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
        bufferBuilder.method_1315(-tagWidth - 1, boxBottom + tagHeight, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
        bufferBuilder.method_1315(tagWidth + 0.50, boxBottom + tagHeight, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
        bufferBuilder.method_1315(tagWidth + 0.50, boxTop + tagHeight, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
        tessellator.method_1350();
        GlStateManager.enableTexture();

        // ARGB 0x20FFFFFF is white with low alpha, used for the faint pass.
        int seeThroughColor = 553648127;
        // Text starts at -tagWidth + 17; with tagWidth 29 it starts at x = -12, leaving room on
        // the left of the box.
        int textShift = -17;

        // Two passes: a faint pass is drawn with the depth test off, then depth is re-enabled for
        // an opaque pass. Parts hidden by blocks therefore keep only the faint copy.
        if (!sneaking) {
            textRenderer.method_1729(str, -tagWidth - textShift, tagHeight, seeThroughColor);
            GlStateManager.enableDepthTest();
        }

        GlStateManager.depthMask(true);
        // When sneaking, the depth test was never disabled, and this single pass uses the faint
        // colour.
        textRenderer.method_1729(str, -tagWidth - textShift, tagHeight, sneaking ? seeThroughColor : -1);
        drawIcon(tagWidth - 1f, y - heightDiff, ping);
        GlStateManager.enableLighting();
        GlStateManager.disableBlend();
        // The colour is reset before popping so later draws are not tinted.
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.popMatrix();
    }

    /**
     * Hashes the key's UTF-8 bytes with MessageDigest and uses the whole digest as the key. It
     * then Base64-decodes the input and decrypts it with the cipher named in getInstance. Any
     * exception is printed and turns into null.
     */
    private static String decryptWithDigest(String obj, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key
                                   .getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder()
                               .decode(obj.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the staff label: a box centred on the text, shifted down by offset, plus the staff
     * badge. For a 40-pixel string, halfWidth is 20, so the box spans x -28 to 21 and y offset - 1
     * to offset + 8.
     */
    public void renderFloatingText(T entityIn, class_327 textRenderer, String str, float x, float y, float z, int offset, float yaw, float pitch, boolean sneaking) {
        int tagWidth = getTagWidth(str);
        double heightDiff = entityIn.field_6010 - mc.field_1724.field_6010;
        GlStateManager.pushMatrix();
        // Unlike renderPingTag, the tag is not lifted here; method_3923 has already added the
        // height to y.
        GlStateManager.translatef(x, y, z);
        GlStateManager.normal3f(0.0F, 1.0F, 0.0F);
        GlStateManager.rotatef(-yaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotatef(pitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.scalef(-0.025F, -0.025F, 0.025F);
        GlStateManager.disableLighting();
        GlStateManager.depthMask(false);

        if (!sneaking) GlStateManager.disableDepthTest();

        GlStateManager.enableBlend();
        GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        int halfWidth = textRenderer.method_1727(str) / 2;
        GlStateManager.disableTexture();
        class_289 tessellator = class_289.method_1348();
        class_287 bufferBuilder = tessellator.method_1349();
        bufferBuilder.method_1328(GL11.GL_QUADS, class_290.field_1576);
        float alpha = class_310.method_1551().field_1690.method_19343(0.25f);
        bufferBuilder.method_1315(-halfWidth - 8, -1 + offset, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
        bufferBuilder.method_1315(-halfWidth - 8, 8 + offset, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
        bufferBuilder.method_1315(halfWidth + 1, 8 + offset, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
        bufferBuilder.method_1315(halfWidth + 1, -1 + offset, 0.0D).method_1336(0.0F, 0.0F, 0.0F, alpha).method_1344();
        tessellator.method_1350();
        GlStateManager.enableTexture();

        if (!sneaking) {
            // The same faint-then-opaque two-pass scheme as renderPingTag, but the text is centred
            // at minus half its width.
            textRenderer.method_1729(str, -textRenderer.method_1727(str) / 2, offset, 553648127);
            GlStateManager.enableDepthTest();
        }

        GlStateManager.depthMask(true);
        textRenderer.method_1729(str, -textRenderer.method_1727(str) / 2, offset, sneaking ? 553648127 : -1);
        // The badge position uses getTagWidth, which includes 18 extra pixels, not halfWidth.
        drawStaffIcon(tagWidth - 1f, y - heightDiff);
        GlStateManager.enableLighting();
        GlStateManager.disableBlend();
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.popMatrix();
    }

    private int getTagHeight() {
        return 3;
    }

    /**
     * DES needs an 8-byte key, so the digest is cut to its first 8 bytes with Arrays.copyOf. As in
     * decryptWithDigest, any failure is printed and returns null.
     */
    private static String decryptDesWithDigestKey(String obj, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                           .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher des = Cipher.getInstance("DES");
            des.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decrypted = des.doFinal(Base64.getDecoder()
                       .decode(obj.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Three entries are filled in index order by three different decoders. Only decodeXorString
     * lacks a catch, so an exception there fails class initialisation.
     */
    private static void initStrings() {
        decodedStrings = new String[3];
        decodedStrings[0] = decodeXorString("", "");
        decodedStrings[1] = decryptWithDigest("", "");
        decodedStrings[2] = decryptDesWithDigestKey("", "");
    }

    /**
     * Replaces the vanilla name tag rendering with the custom player tags and the staff tag.
     */
    @Overwrite
    public void method_3923(final T entity, String displayName, final double x, final double y, final double z, final int maxDistance) {
        // The squared distance from the camera position is compared against maxDistance squared to
        // avoid a square root. For example, maxDistance 64 gives 4096. The product is computed in
        // int arithmetic.
        final double distanceSq = entity.method_5707(this.field_4676.field_4686.method_19326());
        double heightDiff = entity.field_6010 - mc.field_1724.field_6010;
        if (entity.method_5805() && distanceSq <= maxDistance * maxDistance) {
            final boolean sneaking = entity.method_20231();
            final float yaw = this.field_4676.field_4679;
            final float pitch = this.field_4676.field_4677;
            // Vertical lift for the label: method_17682() plus 0.5, minus 0.25 when sneaking. For
            // 1.8 this gives 2.3, or 2.05 when sneaking.
            final float height = entity.method_17682() + 0.5f;
            final float extraHeight = sneaking ? 0.25f : 0.0f;
            final float offset = height - extraHeight;
            // Labels whose text equals entry 0 are raised 10 pixels.
            int verticalOffset = decodedStrings[0].equals(displayName) ? -10 : 0;
            // Handler tags run only for class_1657 entities that pass all four checks. The
            // visibility check uses the client's field_1724.
            if (entity instanceof class_1657 && !entity.method_5767() && class_310.method_1551().field_1724.method_6057(entity) && !entity.method_5715()) {
                // Each registered tag decides for itself through shouldRender, so several tags can
                // draw on the same player.
                HandlerRegister.getInstance().getPlayerTagRegister().stream().forEach(playerTag -> {
                    if (playerTag.shouldRender((class_1657) entity)) {
                        playerTag.render((class_1657) entity, this.method_3932(), (float) x, (float) y, (float) z, verticalOffset, yaw, pitch, sneaking);
                    }
                });
            }
            // No label is drawn for the client's own field_1724 entity.
            if (entity != class_310.method_1551().field_1724) {
                // Staff status is looked up by the UUID from method_5845 after
                // UUIDUtils.transformUUID; the key must be present and isStaff must be true.
                if (Cacti.getInstance().getCactiPlayers().containsKey(UUIDUtils.transformUUID(entity.method_5845())) && Cacti.getInstance().getCactiPlayers().get(UUIDUtils.transformUUID(entity.method_5845())).isStaff()) {
                    this.renderFloatingText(entity, this.method_3932(), displayName, (float) x, (float) y + offset, (float) z, verticalOffset, yaw, pitch, sneaking);
                } else {
                    class_757.method_3179(this.method_3932(), displayName, (float) x, (float) y + offset, (float) z, verticalOffset, yaw, pitch, sneaking);
                }
            }

            if (entity instanceof class_1657) {
                PlayerEntityUtils.getPing(entity.method_5820());
            }
        }
    }

    public void drawTexturedModalRect(double xCoord, double yCoord, final int u, final int v, final int width, final int height) {
        // 0.00390625 is 1/256, so u and v are pixel positions in a 256-pixel-square texture. For
        // example, u 0 and width 32 map to 0 through 0.125.
        final float uScale = 0.00390625f;
        final float vScale = 0.00390625f;
        final class_289 tessellator = class_289.method_1348();
        final class_287 bufferBuilder = tessellator.method_1349();
        bufferBuilder.method_1328(GL11.GL_QUADS, class_290.field_1585);
        bufferBuilder.method_1315(xCoord + 0.0, yCoord + height, 0.0).method_1312((u + 0) * uScale, (v + height) * vScale).method_1344();
        bufferBuilder.method_1315(xCoord + width, yCoord + height, 0.0).method_1312((u + width) * uScale, (v + height) * vScale).method_1344();
        bufferBuilder.method_1315(xCoord + width, yCoord + 0.0, 0.0).method_1312((u + width) * uScale, (v + 0) * vScale).method_1344();
        bufferBuilder.method_1315(xCoord + 0.0, yCoord + 0.0, 0.0).method_1312((u + 0) * uScale, (v + 0) * vScale).method_1344();
        tessellator.method_1350();
    }

    private float getTagOffset(final class_1657 target) {
        final class_269 scoreboard = target.method_7327();
        final class_266 scoreObjective = scoreboard.method_1189(2);
        double offset = 0.3;
        if (scoreObjective != null && target.method_5858(class_310.method_1551().field_1724) < 100.0) {
            offset *= 2.0;
        }
        if (target == class_310.method_1551().field_1724) {
            offset = 0.0;
        }
        return (float) offset;
    }

    /**
     * Draws only the logo, lifted 1.5 units higher than renderPingTag's tag, with no background
     * quad or text.
     */
    public void renderTDRTag(T entityIn, String str, float x, float y, float z, int offset, float yaw, float pitch, boolean sneaking) {
        int tagWidth = getTagWidth(str);
        double heightDiff = entityIn.field_6010 - mc.field_1724.field_6010;
        float height = 0.5f;
        GlStateManager.pushMatrix();
        GlStateManager.translatef(x + 0.0F, y + entityIn.method_17682() + height + 1.5f, z);
        GlStateManager.normal3f(0.0F, 1.0F, 0.0F);
        GlStateManager.rotatef(-yaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotatef(pitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.scalef(-0.025F, -0.025F, 0.025F);
        GlStateManager.disableLighting();
        drawTDRLogo(tagWidth - 1f, y - heightDiff);
        GlStateManager.enableLighting();
        GlStateManager.disableBlend();
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.popMatrix();
    }

    /**
     * Maps ping to an icon row: below 150 gives 0, below 300 gives 1, below 600 gives 2, below
     * 1000 gives 3, and anything higher gives 4. Negative values give 5; for example, 200 gives 1.
     */
    private int getCorrectIconIndex(final int playerPing) {
        int index = 0;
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

    private void drawStaffIcon(double x, double y) {
        // Binds entry 2 and draws a 32 by 26 region from the top-left of the texture through
        // drawTexturedModalRect.
        class_310.method_1551().method_1531().method_4618(new class_2960(decodedStrings[2]));
        int v = 0;
        double height = 26;
        double width = 32;
        drawTexturedModalRect(-x, y, v, v, (int) width, (int) height);
    }

    private void drawIcon(double x, double y, int ping) {
        float uScale = 0.00390625F;
        float vScale = 0.00390625F;
        // Rows are 8 pixels apart starting at 176; ping 200 gives index 1, so v is 184.
        double v = 176 + getCorrectIconIndex(ping) * 8;
        class_310.method_1551().method_1531().method_4618(class_355.GUI_ICONS_LOCATION);
        class_289 tessellator = class_289.method_1348();
        class_287 bufferBuilder = tessellator.method_1349();
        bufferBuilder.method_1328(GL11.GL_QUADS, class_290.field_1585);
        // Draws a 12 by 12 quad that samples u 0 to 10 and v to v + 8 from the GUI icons texture.
        bufferBuilder.method_1315(-x + 0.0, y + 12.0, 0).method_1312(0.0, (float) (v + 8.0) * vScale).method_1344();
        bufferBuilder.method_1315(-x + 12.0, y + 12.0, 0).method_1312(10.0 * uScale, (float) (v + 8.0) * vScale).method_1344();
        bufferBuilder.method_1315(-x + 12.0, y + 0.0, 0).method_1312(10.0 * uScale, (float) (v + 0.0) * vScale).method_1344();
        bufferBuilder.method_1315(-x + 0.0, y + 0.0, 0).method_1312(0.0, (float) (v + 0.0) * vScale).method_1344();
        tessellator.method_1350();
    }

    /**
     * Base64-decodes the input, then XORs each character with the key character at the same
     * position modulo the key length, so the key repeats.
     */
    private static String decodeXorString(String obj, String key) {
        obj = new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyCount = 0;
        for (final char chr : obj.toCharArray()) {
            sb.append((char) (chr ^ keyChars[keyCount % keyChars.length]));
            ++keyCount;
        }
        return String.valueOf(sb);
    }

    private int getTagWidth(String str) {
        // Integer division rounds down: a 41-pixel string gives (41 + 18) / 2 = 29.
        return (mc.field_1772.method_1727(str) + 18) / 2;
    }
}
