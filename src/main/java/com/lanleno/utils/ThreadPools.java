/*
 * Holds shared executors: one cached pool created eagerly and three fixed-size pools created on
 * first request through double-checked locking on the class. newThreadPool builds each of the
 * three and gives their threads numbered names. The record-save and drive pools run one task at a
 * time in submission order, while the sync pool runs up to five at once.
 */
package com.lanleno.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ThreadPools {
    public static ExecutorService recordSaveExecutor;
    public static ExecutorService syncExecutor;
    public static ExecutorService driveExecutor;
    public static ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    public static ExecutorService getRecordSaveExecutor() {
        if (recordSaveExecutor == null) {
            synchronized (ThreadPools.class) {
                if (recordSaveExecutor == null) {
                    recordSaveExecutor = newThreadPool(1, 1, 10,
                            "pool-record-save");
                }
            }
        }
        return recordSaveExecutor;
    }

    public static ExecutorService getSyncTaskExecutor() {
        if (syncExecutor == null) {
            synchronized (ThreadPools.class) {
                if (syncExecutor == null) {
                    syncExecutor = newThreadPool(5, 5, 10,
                            "sync-task");
                }
            }
        }
        return syncExecutor;
    }

    public static ExecutorService getSyncDriveExecutor() {
        if (driveExecutor == null) {
            synchronized (ThreadPools.class) {
                if (driveExecutor == null) {
                    driveExecutor = newThreadPool(1, 1, 10,
                            "sync-drive");
                }
            }
        }
        return driveExecutor;
    }

    /**
     * Core and maximum sizes are equal in every call here, and the LinkedBlockingQueue is
     * unbounded. So the pool never grows past its core size and extra tasks wait in the queue.
     * keepAlive is in seconds and only retires threads above the core size.
     */
    public static ThreadPoolExecutor newThreadPool(int corePoolSize, int maxPoolSize, long keepAlive,
                                                   String prefix) {
        // Each pool gets its own counter, so names restart at 1: the sync pool's first five
        // threads are sync-task1 to sync-task5.
        AtomicLong counter = new AtomicLong(1L);
        return new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAlive, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
                        // threads are named by the prefix and a running number
                        thread.setName(prefix + counter.getAndIncrement());
                        return thread;
                    }
                });
    }
}
