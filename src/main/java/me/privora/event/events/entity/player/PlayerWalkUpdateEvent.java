package me.privora.event.events.entity.player;

import me.privora.event.Event;

/**
 * Called before the player updates movement
 */
public class PlayerWalkUpdateEvent extends Event {
}
