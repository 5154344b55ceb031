/*
 * A process-wide singleton that wraps a fixed pool of three daemon threads. execute hands each
 * task to the pool, and tasks beyond the three running ones wait in the pool's unbounded queue.
 */
package com.norbelia.wallpaper.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background pool for database and file work.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "ThreadManager");
        // Daemon threads do not hold the JVM open, so work still queued is not waited for when the
        // process ends.
        thread.setDaemon(true);
        return thread;
    });

    private ThreadManager() {
    }

    public static ThreadManager get() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
