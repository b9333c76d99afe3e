/*
 * Fires a RenderModelPlayerEvent each time the player model renders, passing the entity, head yaw,
 * head pitch and scale and dropping the limb and age arguments.
 */
package me.privora.mixin.mixins.render;

import me.privora.Cacti;
import me.privora.event.events.render.RenderModelPlayerEvent;

import net.minecraft.class_1309;
import net.minecraft.class_591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_591.class)
public class MixinPlayerEntityModel {

    /**
     * At RETURN the model has finished drawing, so handlers draw after it and cannot stop it.
     */
    @Inject(method = "method_17088", at = @At("RETURN"))
    private void render(class_1309 entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch, float scale, CallbackInfo ci) {
        Cacti.getInstance().getEventManager().call(new RenderModelPlayerEvent(entity, headYaw, headPitch, scale));
    }
}
