/*
 * Lists the places a notification can appear: MIDDLE or BUTTOM.
 */
package me.privora.notification;

public enum NotificationPosition {
    MIDDLE, BUTTOM
}
