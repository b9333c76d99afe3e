/*
 * Empty Event subclass carrying no data beyond its own class.
 */
package me.privora.event.events.entity.player;

import me.privora.event.Event;

public class PlayerRightClickEvent extends Event {
}
