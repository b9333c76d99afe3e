/*
 * Field-free Event subclass; an instance holds nothing but its type.
 */
package me.privora.event.events.init;

import me.privora.event.Event;

public class InitializationEvent extends Event {
}
