/*
 * Lists the notification severities: INFO, WARNING and ERROR.
 */
package me.privora.notification;

public enum NotificationType {
    INFO, WARNING, ERROR
}
