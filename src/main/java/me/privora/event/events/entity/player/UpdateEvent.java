package me.privora.event.events.entity.player;

import me.privora.event.Event;

/**
 * Event called when minecraft sends out update!
 */
public class UpdateEvent extends Event {
}
