/*
 * Event subclass with no state; its class is its only content.
 */
package me.privora.event.events.render;

import me.privora.event.Event;

public class EventRender3D extends Event {
}
