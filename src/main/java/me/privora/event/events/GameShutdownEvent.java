package me.privora.event.events;

import me.privora.event.Event;

/**
 * This event gets called when the game shuts down.
 */
public class GameShutdownEvent extends Event {
}
