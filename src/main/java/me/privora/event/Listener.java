package me.privora.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Event listener annotation.
 * This annotation is used to tell the event buss if the class is a listener.
 */

@Retention(RetentionPolicy.CLASS)@Target({ElementType.TYPE})

public @interface Listener {
}
