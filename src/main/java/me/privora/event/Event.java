/*
 * Gives every event a cancelled flag, false until a handler sets it, which the code that fired the
 * event checks after EventManager.call returns.
 */
package me.privora.event;

/**
 * Base of every event; a handler may cancel it and the caller reads the flag afterwards.
 */
public class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
