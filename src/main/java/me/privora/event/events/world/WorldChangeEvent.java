package me.privora.event.events.world;

import me.privora.event.Event;

/**
 * This event is called when the world in the client is changing.
 */
public class WorldChangeEvent extends Event {
}
