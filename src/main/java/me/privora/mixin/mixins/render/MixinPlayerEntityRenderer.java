/*
 * Runs at the start of the player renderer's render method and posts a RenderPlayerEvent to the
 * client's event manager. The event carries the entity, its x, y, z position and the partial
 * ticks. The callback is marked cancellable but never cancels, so vanilla rendering always
 * continues after the event is sent.
 */
package me.privora.mixin.mixins.render;

import me.privora.Cacti;
import me.privora.event.events.render.RenderPlayerEvent;

import net.minecraft.class_1007;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public class MixinPlayerEntityRenderer {

    @Inject(method = "method_4215", at = @At("HEAD"), cancellable = true)
    private void doRender(class_742 entity, double x, double y, double z, float entityYaw, float partialTicks, CallbackInfo ci) {
        RenderPlayerEvent event = new RenderPlayerEvent(entity, x, y, z, partialTicks);
        Cacti.getInstance().getEventManager().call(event);
    }
}
