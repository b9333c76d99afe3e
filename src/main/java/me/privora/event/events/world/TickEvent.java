/*
 * Data-free Event subclass; nothing is stored beyond the type.
 */
package me.privora.event.events.world;

import me.privora.event.Event;

public class TickEvent extends Event {
}
