/*
 * Declares the client's version on the main class; RUNTIME retention lets reflection read it, and
 * the TYPE target limits it to classes.
 */
package me.privora.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The client's build information, read at run time from the main class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface CactiInfo {
    double clientVersion();
}
