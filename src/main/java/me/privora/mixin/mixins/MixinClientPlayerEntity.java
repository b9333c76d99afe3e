/*
 * Hooks the client player's chat send and turns every outgoing message into a SendChatMessageEvent
 * that any handler may cancel.
 */
package me.privora.mixin.mixins;

import me.privora.Cacti;
import me.privora.event.events.chat.SendChatMessageEvent;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public class MixinClientPlayerEntity {

    /**
     * Injecting at HEAD with cancellable set lets ci.cancel stop the original method, so a
     * cancelled message is never sent; AutoTextTest checks that no packet goes out.
     */
    @Inject(method = "method_3142", at = @At("HEAD"), cancellable = true)
    public void sendChatMessage(String message, CallbackInfo ci) {
        SendChatMessageEvent event = new SendChatMessageEvent(message);
        Cacti.getInstance().getEventManager().call(event);

        if (event.isCancelled()) {
            ci.cancel();
        }
    }
}
