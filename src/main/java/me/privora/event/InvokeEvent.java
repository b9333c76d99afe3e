/*
 * Marks the methods EventManager.register picks up; RUNTIME retention is what lets reflection see
 * it, and priority sets the handler's place in the dispatch order.
 */
package me.privora.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method taking one event as a handler; handlers of lower priority values run first.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface InvokeEvent {
    byte priority() default Priority.THIRD;
}
