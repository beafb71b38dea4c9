/*
 * Builds the worker threads for an executor: each runs its task at Android's background priority
 * and is a daemon. Each is named with a shared counter that starts at 1, giving ShareWorker #1, #2
 * and so on.
 */
package com.cymelix.files.share.core;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory of the share and export worker pools: named background threads.
 */
public class CustomThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "ShareWorker #" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
