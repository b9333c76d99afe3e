/*
 * Passes one player render to handlers: the player, the position it is drawn at, and the partial
 * tick fraction between game ticks. All values are set once in the constructor and are only read
 * through the getters, so handlers cannot change where the player is drawn.
 */
package me.privora.event.events.render;

import me.privora.event.Event;

import net.minecraft.class_742;

/**
 * Called when a player is about to be rendered at the given position.
 */
public class RenderPlayerEvent extends Event {
    private final class_742 entity;
    private final double x, y, z;
    private final float partialTicks;

    public RenderPlayerEvent(class_742 entity, double x, double y, double z, float partialTicks) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.partialTicks = partialTicks;
    }

    public class_742 getEntity() {
        return entity;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getPartialTicks() {
        return partialTicks;
    }
}
