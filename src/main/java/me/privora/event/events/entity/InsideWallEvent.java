/*
 * Empty Event subclass with no fields; only its type carries meaning.
 */
package me.privora.event.events.entity;

import me.privora.event.Event;

public class InsideWallEvent extends Event {
}
