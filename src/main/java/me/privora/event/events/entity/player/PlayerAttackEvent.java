package me.privora.event.events.entity.player;

import me.privora.event.Event;

/**
 * Called when the player attacks an entity
 */
public class PlayerAttackEvent extends Event {
}
