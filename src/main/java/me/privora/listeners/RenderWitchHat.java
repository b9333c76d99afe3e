/*
 * Draws an extra hat model on top of player models during the player-model render event, but only
 * for player entities that PlayerManager.hasWitchHat reports true for. The model parts are built
 * once in the constructor, and the static initializer fills decodedStrings before any instance
 * exists, so renderHat can read its texture identifier from index 0 on every call. renderHat wraps
 * all its transforms in a push and pop of the GL matrix so the scale, sneak offset and head
 * rotations stay local to the hat.
 */
package me.privora.listeners;

import com.mojang.blaze3d.platform.GlStateManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.event.InvokeEvent;
import me.privora.event.Listener;
import me.privora.event.events.render.RenderModelPlayerEvent;
import me.privora.network.PlayerManager;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3879;
import net.minecraft.class_630;

@Listener
public class RenderWitchHat extends class_3879 {

    /**
     * Root part of the hat; the constructor links the other parts beneath it through method_2845,
     * and renderHat only ever draws this part.
     */
    private class_630 witchHat;

    /**
     * One entry, filled by initStrings from the static block; index 0 is the texture identifier
     * string.
     */
    private static String[] decodedStrings;

    static {
        initStrings();
    }

    public void renderHat(class_1297 entityIn, float netHeadYaw, float headPitch, float scale) {
        // A new class_2960 is built from decodedStrings[0] on each render and passed to
        // method_4618 before drawing.
        class_2960 bindedTexture = new class_2960(decodedStrings[0]);
        class_310.method_1551().method_1531().method_4618(bindedTexture);
        GlStateManager.pushMatrix();
        float scaleDown = 0.995F;
        GlStateManager.scalef(scaleDown, scaleDown, scaleDown);
        // Lower the hat while sneaking, unless the player is flying
        if (isNonZero(entityIn.method_5715() ? 1 : 0) && isZero(((class_1657) entityIn).field_7503.field_7479 ? 1 : 0)) {
            // This translation comes before the rotations, so the offset is along the unrotated Y
            // axis and doesn't tilt with the head.
            GlStateManager.translated(0.0, 0.28, 0.0);
        }
        // Yaw about Y is applied before pitch about X; swapping the two calls would change the
        // resulting orientation.
        GlStateManager.rotatef(netHeadYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotatef(headPitch, 1.0F, 0.0F, 0.0F);
        // field_3665 is true only around the method_2846 call and is reset straight after, so the
        // part stays in the state the constructor left it.
        this.witchHat.field_3665 = true;
        this.witchHat.method_2846(scale);
        this.witchHat.field_3665 = false;
        GlStateManager.popMatrix();
    }

    @InvokeEvent
    public void onRenderPlayerModel(RenderModelPlayerEvent event) {
        class_1297 entity = event.getEntity();
        // Non-player entities return here, before the class_1657 casts at the next line and inside
        // renderHat.
        if (isZero(entity instanceof class_1657 ? 1 : 0)) {
            return;
        }
        if (isNonZero(PlayerManager.hasWitchHat((class_1657) entity) ? 1 : 0)) {
            this.renderHat(event.getEntity(), event.getNetHeadYaw(), event.getHeadPitch(), event.getScale());
        }
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    public RenderWitchHat() {
        // Brim, with three stacked, slightly tilted cone parts on top
        this.witchHat = new class_630(this).method_2853(40, 34);
        this.witchHat.method_2851(-5.0F, -10.03125F, -5.0F);
        this.witchHat.method_2850(0, 0).method_2844(0.0F, 0.0F, 0.0F, 10, 2, 10);
        class_630 lowerCone = new class_630(this).method_2853(40, 34);
        lowerCone.method_2851(1.75F, -4.0F, 2.0F);
        lowerCone.method_2850(0, 12).method_2844(0.0F, 0.0F, 0.0F, 7, 4, 7);
        lowerCone.field_3654 = -0.05235988f;
        lowerCone.field_3674 = 0.02617994f;
        this.witchHat.method_2845(lowerCone);
        class_630 middleCone = new class_630(this).method_2853(40, 34);
        middleCone.method_2851(1.75F, -4.0F, 2.0F);
        middleCone.method_2850(0, 23).method_2844(0.0F, 0.0F, 0.0F, 4, 4, 4);
        middleCone.field_3654 = -0.10471976f;
        middleCone.field_3674 = 0.05235988f;
        lowerCone.method_2845(middleCone);
        class_630 topCone = new class_630(this).method_2853(40, 34);
        topCone.method_2851(1.75F, -2.0F, 2.0F);
        topCone.method_2850(0, 31).method_2856(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.25f);
        topCone.field_3654 = -0.20943952f;
        topCone.field_3674 = 0.10471976f;
        middleCone.method_2845(topCone);
        this.witchHat.field_3665 = false;
    }

    private static void initStrings() {
        decodedStrings = new String[1];
        // decrypt returns null when it catches an exception, and that null is stored as is.
        RenderWitchHat.decodedStrings[0] = decrypt("", "");
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    // Base64-decodes and DES-decrypts an embedded string
    private static String decrypt(String str, String key) {
        try {
            // Only the first eight bytes of the digest are kept by Arrays.copyOf, because a DES
            // key spec needs an eight-byte key.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            // With no mode or padding given, the provider's default for "DES" is used.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // The input is Base64-decoded first, then decrypted, and the plaintext bytes are read
            // as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
