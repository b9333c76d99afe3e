package me.privora.event;

/**
 * Call priority.
 * This class is used to indicate the priority of event calls.
 */
public class Priority {
    /**
     * VALUE_ARRAY lists every priority in ascending order, FIRST through FIFTH.
     */
    public static final byte FIRST = 0, SECOND = 1, THIRD = 2, FOURTH = 3, FIFTH = 4;
    public static final byte[] VALUE_ARRAY = {FIRST, SECOND, THIRD, FOURTH, FIFTH};
}
