package me.privora.event.events.entity.player;

import me.privora.event.Event;

/**
 * Event called on player pushing out from a block, or equivalent
 */
public class PushOutOfBlocksEvent extends Event {
}
