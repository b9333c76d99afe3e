package me.privora.event.events.server;

import me.privora.event.Event;

/**
 * This event is called when the player leaves a multiplayer server.
 */
public class ServerLeaveEvent extends Event {
}
