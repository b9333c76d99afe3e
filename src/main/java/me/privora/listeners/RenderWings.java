/*
 * Draws an animated two-part model, held in wing and wingTip, on players for whom
 * PlayerManager.hasWings is true. The constructor builds both class_630 parts from decoded names
 * and links the tip to the main part. onRenderPlayer passes the event's position and partial ticks
 * to renderWings. renderWings sets up a transform that follows the interpolated body yaw, tints
 * the model with rainbow and binds the texture named by slot 0. It then draws the part twice,
 * mirroring x between passes. Flap angles come from the system clock, so the motion follows time
 * rather than ticks.
 */
package me.privora.listeners;

import com.mojang.blaze3d.platform.GlStateManager;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.event.InvokeEvent;
import me.privora.event.Listener;
import me.privora.event.events.render.RenderPlayerEvent;
import me.privora.network.PlayerManager;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3879;
import net.minecraft.class_630;

import org.lwjgl.opengl.GL11;

/**
 * The instance is passed as the first argument to each class_630 constructor.
 */
@Listener
public class RenderWings extends class_3879 {

    /**
     * Seven decoded names: slot 0 for the texture location, the rest for the parts and their
     * boxes.
     */
    private static String[] decodedStrings;

    static {
        initStrings();
    }

    /**
     * Captured once, at construction, from class_310.method_1551().
     */
    private class_310 mc = class_310.method_1551();
    private class_2960 location;

    /**
     * Java's default false selects the 1.25 lift in renderWings.
     */
    private boolean playerUsesFullHeight;

    private class_630 wing;
    private class_630 wingTip;

    /**
     * Runs after the static initializer, so decodedStrings is filled; each part gets
     * method_2853(30, 30), a pivot from method_2851 and two boxes from method_2848.
     */
    public RenderWings() {

        this.location = new class_2960(decodedStrings[0]);

        this.wing = new class_630(this, decodedStrings[1]);
        this.wing.method_2853(30, 30);
        this.wing.method_2851(-2.0F, 0.0F, 0.0F);
        this.wing.method_2848(decodedStrings[2], -10.0F, -1.0F, -1.0F, 10, 2, 2, 0.0F, 0, 0);
        this.wing.method_2848(decodedStrings[3], -10.0F, 0.0F, 0.5F, 10, 0, 10, 0.0F, -10, 8);

        this.wingTip = new class_630(this, decodedStrings[4]);
        this.wingTip.method_2853(30, 30);
        this.wingTip.method_2851(-10.0F, 0.0F, 0.0F);
        this.wingTip.method_2848(decodedStrings[5], -10.0F, -0.5F, -0.5F, 10, 1, 1, 0.0F, 0, 5);
        this.wingTip.method_2848(decodedStrings[6], -10.0F, 0.0F, 0.5F, 10, 0, 10, 0.0F, -10, 18);
        // The draw loop calls method_2846 only on wing, while it sets angles on both parts, so
        // wingTip is reached only through this link.
        this.wing.method_2845(this.wingTip);
    }

    /**
     * Slots 0 to 4 use decryptDes and 5 and 6 use decryptWithDigest; each slot's decoder must
     * match how its input was encoded.
     */
    private static void initStrings() {

        decodedStrings = new String[7];

        decodedStrings[0] = decryptDes("", "");

        decodedStrings[1] = decryptDes("", "");

        decodedStrings[2] = decryptDes("", "");
        decodedStrings[3] = decryptDes("", "");

        decodedStrings[4] = decryptDes("", "");

        decodedStrings[5] = decryptWithDigest("", "");
        decodedStrings[6] = decryptWithDigest("", "");
    }

    /**
     * Keeps 8 bytes of the key's digest as the DES key; prints the error and returns null on
     * failure.
     */
    private static String decryptDes(String encodedStringForDes, String keyForDes) {
        try {
            MessageDigest digestObject = MessageDigest.getInstance("");
            byte[] hash = digestObject.digest(keyForDes.getBytes(StandardCharsets.UTF_8));
            byte[] shortenedHash = Arrays.copyOf(hash, 8);
            SecretKeySpec keySpecForDes = new SecretKeySpec(shortenedHash, "DES");
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(Cipher.DECRYPT_MODE, keySpecForDes);
            byte[] decryptedTextBytes = desCipher.doFinal(Base64.getDecoder().decode(encodedStringForDes.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedTextBytes, StandardCharsets.UTF_8);
        } catch (Exception exceptionForDes) {
            exceptionForDes.printStackTrace();
            return null;
        }


    }

    /**
     * A null from this full-digest variant reaches the method_2848 calls in the constructor.
     */
    private static String decryptWithDigest(String encodedString, String key) {
        try {
            MessageDigest digestObject = MessageDigest.getInstance("");
            byte[] hash = digestObject.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(hash, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptedTextBytes = cipher.doFinal(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the rainbow interpolation at the current moment, with a slight offset defined by ofs for the caller
     */
    public static int rainbow(final int ofs) {
        // Moves one hue step per 10 ms and wraps every 3600 ms; for example, 12345 ms gives
        // ceil(1234.5) = 1235, then 1235 % 360 = 155, so hue 155/360 ≈ 0.43 at saturation 0.8 and
        // brightness 0.7.
        double currentTick = Math.ceil((System.currentTimeMillis() + ofs) / 10D);
        currentTick %= 360;
        return Color.getHSBColor((float) (currentTick / 360), 0.8F, 0.7F).getRGB();
    }

    /**
     * Everything between the push at the start and the pop at the end stays local to this draw.
     */
    private void renderWings(class_1657 player, float partialTicks, double x, double y, double z) {

        double scale = 100;
        // A scale of 100 gives a multiplier of 1.0, and the offsets below are divided by it, so
        // they keep the same size at any scale.
        double scalabilityMultiplier = scale / 100;
        double bodyYaw = interpolate(player.field_6220, player.field_6283, partialTicks);
        GlStateManager.pushMatrix();
        double customOffset = 0.0;
        GlStateManager.translated(0, customOffset, 0);
        GlStateManager.translated(x, y, z);
        // The negative x and y scales mirror both axes before the yaw rotation.
        GlStateManager.scaled(-scalabilityMultiplier, -scalabilityMultiplier, scalabilityMultiplier);
        GlStateManager.rotatef((float) (180.0 + bodyYaw), 0.0F, 1.0F, 0.0F);
        // At multiplier 1.0 this lifts by 1.25 units, or 1.45 when playerUsesFullHeight is set.
        final float halfUserHeight = (float) ((this.playerUsesFullHeight ? 1.45 : 1.25) / scalabilityMultiplier);
        GlStateManager.translatef(0.0F, -halfUserHeight, 0.0F);
        GlStateManager.translated(0, 0, 0.15F / scalabilityMultiplier);

        // When method_5715() holds and field_7503.field_7479 does not, the model shifts by 0.3
        // along y, divided by the multiplier.
        if (player.method_5715() && !player.field_7503.field_7479) {
            GlStateManager.translated(0, 0.3 / scalabilityMultiplier, 0);
        }
        GlStateManager.color3f(1.0F, 1.0F, 1.0F);

        final int color = rainbow(0);

        final float alpha = 1.0F;
        // Unpacks the packed RGB from rainbow; 0x336699 gives r 0.2, g 0.4 and b 0.6, and alpha
        // 1.0 leaves them unchanged.
        final float r = (color >> 16 & 0xFF) / 255.0F * alpha;
        final float g = (color >> 8 & 0xFF) / 255.0F * alpha;
        final float b = (color & 0xFF) / 255.0F * alpha;

        GlStateManager.color3f(r, g, b);

        mc.method_1531().method_4618(this.location); // bind wing texture

        // Pass 0 draws one side and scalef(-1, 1, 1) mirrors x for pass 1; mirroring flips face
        // winding, so culling switches to front faces after the first pass.
        for (int k = 0; k < 2; k++) {
            GL11.glEnable(GL11.GL_CULL_FACE);
            // One flap cycle per second: at 250 ms the phase is π/2, so the pitch is exactly -80°
            // and the yaw is 20° plus 0.4 radians.
            float flapPhase = System.currentTimeMillis() % 1000 / 1000F * (float) Math.PI * 2.0F;
            this.wing.field_3654 = (float) Math.toRadians(-80.0) - (float) Math.cos(flapPhase) * 0.2F;
            this.wing.field_3675 = (float) Math.toRadians(20.0) + (float) Math.sin(flapPhase) * 0.4F;
            this.wing.field_3674 = (float) Math.toRadians(20.0);
            this.wingTip.field_3674 = (float) -(Math.sin(flapPhase + 2.0F) + 0.5) * 0.75F;
            this.wing.method_2846(0.0625F);
            GlStateManager.scalef(-1.0F, 1.0F, 1.0F);

            if (k == 0)
                GL11.glCullFace(GL11.GL_FRONT);
        }
        GlStateManager.color3f(1.0F, 1.0F, 1.0F);
        // Restores back-face culling and disables culling after the mirrored pass.
        GL11.glCullFace(GL11.GL_BACK);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // Pops the matrix stack once, matching the single push at the start.
        GL11.glPopMatrix();
    }

    /**
     * Blends linearly, then maps into [0, 360); for example, 350 to 370 at 0.5 gives 360, which
     * wraps to 0.
     */
    public float interpolate(float yaw1, float yaw2, float percent) {
        float yaw = (yaw1 + (yaw2 - yaw1) * percent) % 360.0F;
        // Java's % keeps the sign, so -10 becomes 350 here.
        if (yaw < 0)
            yaw += 360.0F;
        return yaw;
    }

    /**
     * Only players for whom PlayerManager.hasWings is true are drawn, and the event's partial
     * ticks feed the yaw interpolation.
     */
    @InvokeEvent
    public void onRenderPlayer(RenderPlayerEvent event) {
        class_1657 player = event.getEntity();

        if (PlayerManager.hasWings(player)) {
            renderWings(player, event.getPartialTicks(), event.getX(), event.getY(), event.getZ());
        }

    }

}
