/*
 * Holds the active notifications in one static list that any thread may add to and the HUD walks
 * each frame. show starts a notification and adds it to the list, and render draws the shown ones
 * while dropping those no longer shown.
 */
package me.privora.notification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the notifications on screen; shown from any thread, rendered by the HUD every frame.
 */
public class NotificationManager {
    private static final List<Notification> notifications = new CopyOnWriteArrayList<>();

    public static void show(Notification notification) {
        // Started before it is added, so render never meets a notification that has not been
        // shown.
        notification.show();
        notifications.add(notification);
    }

    public static void render() {
        for (Notification notification : notifications) {
            if (notification.isShown()) {
                notification.render();
            } else {
                // Removing while looping is allowed because this list's iterator walks a snapshot;
                // a notification is dropped on the first frame it reports not shown.
                notifications.remove(notification);
            }
        }
    }
}
