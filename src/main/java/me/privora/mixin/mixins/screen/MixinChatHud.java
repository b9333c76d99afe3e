/*
 * Makes the chat HUD's private line-adding method callable through IMixinChatHud and intercepts
 * incoming chat. Each message added to the HUD is first wrapped in a ChatMessageReceiveEvent and
 * sent to the event manager. If a listener cancels the event, the vanilla add is skipped and the
 * message never reaches the chat.
 */
package me.privora.mixin.mixins.screen;

import me.privora.Cacti;
import me.privora.event.events.chat.ChatMessageReceiveEvent;
import me.privora.mixin.imp.IMixinChatHud;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public abstract class MixinChatHud implements IMixinChatHud {

    @Shadow
    protected abstract void method_1815(class_2561 chatComponent, int chatLineId, int updateCounter,
                                        boolean displayOnly);

    @Override
    public void setTheChatLine(class_2585 chatComponent, int chatLineId, int updateCounter, boolean displayOnly) {
        // Forwards to the shadowed private method, so outside code can insert a line with its own
        // id, update counter and display-only flag.
        method_1815(chatComponent, chatLineId, updateCounter, displayOnly);
    }

    @Inject(method = "addMessage(Lnet/minecraft/text/Text;IIZ)V", at = @At("HEAD"), cancellable = true)
    public void addMessage(class_2561 message, int messageId, int ticks, boolean refresh, CallbackInfo ci) {
        final ChatMessageReceiveEvent event = new ChatMessageReceiveEvent(message);
        Cacti.getInstance().getEventManager().call(event);

        // The check must happen at HEAD, before vanilla stores the message; cancelling later could
        // not stop the message from being added.
        if (event.isCancelled()) {
            ci.cancel();
            return;
        }
    }
}
