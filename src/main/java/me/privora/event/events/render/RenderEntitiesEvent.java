/*
 * Pairs an entity with a float partial-tick value; both are set only in the constructor and
 * exposed through getters, with no setters.
 */
package me.privora.event.events.render;

import me.privora.event.Event;

import net.minecraft.class_1297;

/**
 * Carries an entity being rendered together with the partial ticks.
 */
public class RenderEntitiesEvent extends Event {
    private class_1297 entity;
    private float partialTicks;

    public RenderEntitiesEvent(class_1297 entity, float partialTicks) {
        this.entity = entity;
        this.partialTicks = partialTicks;
    }

    public float getPartialTicks() {
        return partialTicks;
    }

    public class_1297 getEntity() {
        return entity;
    }
}
