package me.privora.event.events.init;

import me.privora.event.Event;

/**
 * This event is called when the client prepares to start up.
 */
public class PreInitializationEvent extends Event {
}
