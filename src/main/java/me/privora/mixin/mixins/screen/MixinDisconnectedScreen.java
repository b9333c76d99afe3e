/*
 * Adds a session refresh button to the disconnected screen. The class extends the screen base
 * class only so the injected code can use its buttons list, addButton and minecraft field. The
 * button runs after the screen's own init, once its buttons exist.
 */
package me.privora.mixin.mixins.screen;

import me.privora.screen.RefreshSessionScreen;

import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_419;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_419.class)
public class MixinDisconnectedScreen extends class_437 {

    protected MixinDisconnectedScreen(class_2561 text) {
        super(text);
    }

    // Below the screen's back button: opens the session refresh, which comes back here.
    @Inject(method = "init", at = @At("RETURN"))
    public void initGui(CallbackInfo ci) {
        // Assumes the first button is the back button; the new 200 by 20 button sits 24 pixels
        // below it, leaving a 4 pixel gap.
        final class_339 back = this.buttons.get(0);
        // The disconnected screen itself is handed over; the cast through Object is needed because
        // the compiler does not know this class is that screen at run time.
        addButton(new class_4185(back.x, back.y + 24, 200, 20, "Refresh session",
                button -> this.minecraft.method_1507(new RefreshSessionScreen((class_419) (Object) this))));
    }
}
