/*
 * Runs repeating background jobs on one shared scheduler thread, which is a daemon so it never
 * holds the game open at exit. schedule wraps each job so a failing run does not cancel the later
 * ones.
 */
package me.privora.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs repeating jobs (the heartbeat) on a daemon thread, so they never keep the game running.
 */
public class MultiThreading {

    /**
     * One thread, so jobs run one at a time and a slow run delays the others.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Cacti Scheduler");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs the job at a fixed rate; a run that throws is printed and the next runs still happen.
     */
    public static ScheduledFuture<?> schedule(Runnable runnable, long delay, long period, TimeUnit unit) {
        return SCHEDULER.scheduleAtFixedRate(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, delay, period, unit);
    }
}
