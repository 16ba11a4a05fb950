/*
 * Submits jobs to one shared cached pool, which reuses idle threads and otherwise starts new ones
 * without limit.
 */
package com.belbedor.stringchat.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public class ExecutorManager {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void run(Runnable runnable) {
        executor.execute(runnable);
    }
}
