package me.privora.utils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class MultiThreadingTest {

    @Test
    void runsRepeatedlyOnADaemonThreadEvenAfterAThrow() throws InterruptedException {
        CountDownLatch runs = new CountDownLatch(3);
        AtomicBoolean daemon = new AtomicBoolean(true);
        ScheduledFuture<?> future = MultiThreading.schedule(() -> {
            daemon.compareAndSet(true, Thread.currentThread().isDaemon());
            runs.countDown();
            throw new IllegalStateException("expected by the test");
        }, 0L, 10L, TimeUnit.MILLISECONDS);
        try {
            assertTrue(runs.await(5, TimeUnit.SECONDS));
            assertTrue(daemon.get());
        } finally {
            future.cancel(false);
        }
    }
}
