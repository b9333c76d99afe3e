/*
 * Replaces the resource-loading overlay's render with one that draws a fade-in, the logo, a
 * progress bar and a fade-out, all driven by two timestamps. field_18220 marks the start of
 * fade-in and field_17771 the start of fade-out; each stays -1 until set. Small static helpers
 * turn comparisons into -1/0/1 ints, which the boolean helpers then test; for example,
 * isZero(compareLongs(a, b)) means a equals b. Once loading finishes, the method may also start a
 * delayed update check if the current screen is a ClientUpdateScreen.
 */
package me.privora.mixin.mixins.screen;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.concurrent.TimeUnit;

import me.privora.manager.UpdateManager;
import me.privora.screen.ClientUpdateScreen;

import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4011;
import net.minecraft.class_4071;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_425.class)
public abstract class MixinSplashScreen extends class_4071 {

    @SuppressWarnings("all")
    private static int compareFloats(float left, float right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    @SuppressWarnings("all")
    private static boolean isNegative(int value) {
        return value < 0;
    }

    @SuppressWarnings("all")
    private static int compareLongs(long left, long right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    @Shadow
    private long field_18220;

    @Shadow
    @Final
    private static class_2960 field_2483;

    @Shadow
    @Final
    private Runnable field_18218;

    @Shadow
    @Final
    private class_310 field_18217;

    @Shadow
    @Final
    private boolean field_18219;

    @Shadow
    private float field_17770;

    @SuppressWarnings("all")
    private static int compareFloatsReversed(float left, float right) {
        return (left > right) ? 1 : ((left == right) ? 0 : -1);
    }

    @Shadow
    private long field_17771;

    @Shadow
    @Final
    private class_4011 field_17767;

    @Shadow
    public abstract boolean method_18640();

    @SuppressWarnings("all")
    private static boolean isPositive(int value) {
        return value > 0;
    }

    @SuppressWarnings("all")
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    @SuppressWarnings("all")
    private static boolean isZero(int value) {
        return value == 0;
    }

    @SuppressWarnings("all")
    private static boolean isNotNull(Object value) {
        return value != null;
    }

    @SuppressWarnings("all")
    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    @Shadow
    protected abstract void method_18103(int x1, int y1, int x2, int y2, float progress, float alpha);

    // Splash rendering that also starts the client update check once loading has finished.
    @Overwrite
    public void render(int mouseX, int mouseY, float delta) {
        int width = this.field_18217.field_1704.method_4486();
        int height = this.field_18217.field_1704.method_4502();
        long now = class_156.method_658();
        // The fade-in clock starts only once: field_18219 must be set, either method_18786 is true
        // or a current screen exists, and field_18220 must still be -1.
        if (isNonZero(this.field_18219 ? 1 : 0) && (!isZero(this.field_17767.method_18786() ? 1 : 0) ||
                isNotNull(this.field_18217.field_1755)) && isZero(compareLongs(this.field_18220, -1L))) {
            this.field_18220 = now;
        }
        // Measured in seconds since fade-out began, or -1 if it has not begun. Fade-in is measured
        // in half-second units, so 250 ms after its start fadeIn is 0.5.
        float fadeOut = isPositive(compareLongs(this.field_17771, -1L))
                ? ((float) (now - this.field_17771) / 1000.0F) : -1.0F;
        float fadeIn = isPositive(compareLongs(this.field_18220, -1L))
                ? ((float) (now - this.field_18220) / 500.0F) : -1.0F;
        float alpha;
        // True once fadeOut is at least 1. The overlay alpha then falls as fadeOut goes from 1 to
        // 2; at 1.5 the inner value is 0.5, giving 127.5 before method_15386.
        if (isNonNegative(compareFloatsReversed(fadeOut, 1.0F))) {
            if (isNotNull(this.field_18217.field_1755)) {
                this.field_18217.field_1755.render(0, 0, delta);
            }

            int overlayAlpha = class_3532.method_15386(
                    (1.0F - class_3532.method_15363(fadeOut - 1.0F, 0.0F, 1.0F)) * 255.0F);
            // The alpha goes in the top byte over white, so an alpha of 128 gives 0x80FFFFFF.
            fill(0, 0, width, height, 0xFFFFFF | overlayAlpha << 24);
            alpha = 1.0F - class_3532.method_15363(fadeOut - 1.0F, 0.0F, 1.0F);
        } else if (isNonZero(this.field_18219 ? 1 : 0)) {
            // During fade-in the underlying screen is drawn only while fadeIn is below 1. The
            // overlay alpha comes from fadeIn passed through method_15350 with bounds 0.15 and 1.
            if (isNotNull(this.field_18217.field_1755) &&
                    isNegative(compareFloats(fadeIn, 1.0F))) {
                this.field_18217.field_1755.render(mouseX, mouseY, delta);
            }

            int overlayAlpha = class_3532
                    .method_15384(class_3532.method_15350(fadeIn, 0.15D, 1.0D) * 255.0D);
            fill(0, 0, width, height, 0xFFFFFF | overlayAlpha << 24);
            alpha = class_3532.method_15363(fadeIn, 0.0F, 1.0F);
        } else {

            // Before either phase starts, -1 is opaque white and the logo is drawn at full alpha.
            fill(0, 0, width, height, -1);
            alpha = 1.0F;
        }

        // Centres the 256-pixel logo; for example, a width of 854 gives logoX = 299.
        int logoX = (this.field_18217.field_1704.method_4486() - 256) / 2;
        int logoY = (this.field_18217.field_1704.method_4502() - 256) / 2;
        this.field_18217.method_1531().method_4618(field_2483);
        GlStateManager.enableBlend();
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, alpha);
        blit(logoX, logoY, 0, 0, 256, 256);
        float reloadProgress = this.field_17767.method_18229();
        // Blends 95% of the shown progress with about 5% of the real value. Starting from 0 with
        // the real value at 1, the shown progress goes 0.05, then 0.0975.
        this.field_17770 = this.field_17770 * 0.95F + reloadProgress * 0.050000012F;
        // The 300-pixel bar at three-quarter height is drawn only until one second into fade-out,
        // and its alpha shrinks as fadeOut grows.
        if (isNegative(compareFloats(fadeOut, 1.0F))) {
            method_18103(width / 2 - 150, height / 4 * 3, width / 2 + 150, height / 4 * 3 + 10, this.field_17770, 1.0F -
                    class_3532.method_15363(fadeOut, 0.0F, 1.0F));
        }

        // At two seconds of fade-out the overlay removes itself through method_18502(null).
        if (isNonNegative(compareFloatsReversed(fadeOut, 2.0F))) {
            this.field_18217.method_18502(null);
        }

        // Fade-out starts once: field_17771 must still be -1, method_18787 must be true, and
        // either field_18219 is false or fadeIn is at least 2, which is one second after fade-in
        // began. Stamping field_17771 here keeps this block from running again.
        if (isZero(compareLongs(this.field_17771, -1L)) &&
                isNonZero(this.field_17767.method_18787() ? 1 : 0) && (!isNonZero(this.field_18219 ? 1 : 0) ||
                isNonNegative(compareFloatsReversed(fadeIn, 2.0F)))) {
            this.field_17767.method_18849();
            this.field_17771 = class_156.method_658();
            // The field_18218 callback runs before the current screen is re-initialised at the
            // window's size.
            this.field_18218.run();
            if (isNotNull(this.field_18217.field_1755)) {
                this.field_18217.field_1755.init(this.field_18217, this.field_18217.field_1704.method_4486(),
                        this.field_18217.field_1704.method_4502());
            }

            // The update check starts only if the current screen is a ClientUpdateScreen,
            // UpdateManager has not started, and an update is available. It runs on a new thread
            // after a 3-second sleep, so rendering never waits on it; an interrupted sleep is
            // printed and the check still runs.
            if (isNonZero((this.field_18217.field_1755 instanceof ClientUpdateScreen) ? 1 : 0) &&
                    isZero(UpdateManager.getInstance().started ? 1 : 0) && isNonZero(UpdateManager.getInstance().updateAvailable ? 1 : 0)) {
                new Thread(() -> {
                    try {
                        TimeUnit.SECONDS.sleep(3L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    UpdateManager.getInstance().checkAndUpdate();
                }).start();
            }
        }
    }
}
