/*
 * Carries one player model render to handlers: the entity, its head yaw and pitch, and the model
 * scale, all fixed at construction. MixinPlayerEntityModel fires it after the model's render
 * method returns, so handlers act on a model that has already been drawn. That caller never reads
 * the cancelled flag.
 */
package me.privora.event.events.render;

import me.privora.event.Event;

import net.minecraft.class_1297;

/**
 * Called when the player model has been rendered, with the head's rotation and the model's scale.
 */
public class RenderModelPlayerEvent extends Event {
    private final class_1297 entity;
    private final float netHeadYaw, headPitch, scale;

    public RenderModelPlayerEvent(class_1297 entity, float netHeadYaw, float headPitch, float scale) {
        this.entity = entity;
        this.netHeadYaw = netHeadYaw;
        this.headPitch = headPitch;
        this.scale = scale;
    }

    public class_1297 getEntity() {
        return entity;
    }

    public float getNetHeadYaw() {
        return netHeadYaw;
    }

    public float getHeadPitch() {
        return headPitch;
    }

    public float getScale() {
        return scale;
    }
}
