/*
 * After the HUD finishes rendering, draws notifications and then posts an overlay event carrying
 * the two shadowed ints. When both method_1558 and method_1562 of the client are non-null, it
 * posts a second event that also carries the method_1558 server data.
 */
package me.privora.mixin.mixins.render;

import me.privora.Cacti;
import me.privora.event.events.render.RenderGameOverlayEvent;
import me.privora.notification.NotificationManager;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_642;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class MixinInGameHud {

    /**
     * Both shadowed ints are passed to each event in the order field_2011, field_2029.
     */
    @Shadow private int field_2029;
    @Shadow private int field_2011;

    private static boolean isNotNull(Object o) {
        return (o != null);
    }

    @Inject(method = "render", at = @At("RETURN"))
    public void render(CallbackInfo ci) {
        // Notifications are drawn before the events, so anything listeners draw comes after them.
        NotificationManager.render();

        Cacti.getInstance().getEventManager().call(new RenderGameOverlayEvent(field_2011, field_2029));

        // Both values must be non-null before the second event is posted.
        if (isNotNull(class_310.method_1551().method_1558()) && isNotNull(class_310.method_1551().method_1562())) {
            class_642 serverData = class_310.method_1551().method_1558();

            Cacti.getInstance().getEventManager().call(new RenderGameOverlayEvent.serverNotNull(field_2011, field_2029, serverData));
        }
    }

}
