/*
 * Static helpers that run work either on the main thread, through a Handler on the main looper, or
 * on one shared thread pool. The pool is sized from the CPU count and holds at most 128 waiting
 * tasks. For example, with 8 CPUs it keeps max(2, min(7, 4)) = 4 core threads and allows 17 at
 * most.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {
    private static final String TAG = ThreadPoolUtils.class.getName();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * CPU 核数
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * 核心线程数
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * 最大线程数
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * 空闲线程存活时间，单位秒
     */
    private static final int KEEP_ALIVE_SECONDS = 30;

    /**
     * 任务等待队列，容量 128
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    /**
     * 线程工厂
     */
    private static final ThreadFactory threadFactory = new PoolThreadFactory();

    /**
     * 线程池实例
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory);
    static {
        // With this set, core threads also end after 30 idle seconds, so an idle app keeps no pool
        // threads alive.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * 在主线程延迟执行任务
     *
     * @param runnable 任务
     * @param delay    延迟时间，单位毫秒
     */
    public static void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    /**
     * 在主线程执行任务
     *
     * @param runnable 任务
     */
    public static void post(Runnable runnable) {
        // A delay of 0 still queues the task on the main looper, so it runs later even when called
        // from the main thread.
        postDelayed(runnable, 0L);
    }

    /**
     * 在线程池中执行任务，队列已满或线程池已关闭时只打印错误日志
     *
     * @param runnable 任务
     */
    public static void execute(Runnable runnable) {
        // A task that arrives when 128 are already queued, or after shutdown, is dropped with only
        // a log line; the caller is not told.
        if (executor.getQueue().size() == 128 || executor.isShutdown()) {
            Log.e(TAG, "\u7ebf\u7a0b\u6c60\u7206\u6ee1\u8b66\u544a\uff0c\u8bf7\u67e5\u770b\u662f\u5426\u5f00\u542f\u4e86\u8fc7\u591a\u7684\u8017\u65f6\u7ebf\u7a0b");
            return;
        }
        try {
            // The catch covers rejections the check above cannot see, such as the queue filling
            // between the check and this call.
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            Log.e(TAG, "\u7ebf\u7a0b\u6c60\u7206\u6ee1\u8b66\u544a\uff0c\u8bf7\u67e5\u770b\u662f\u5426\u5f00\u542f\u4e86\u8fc7\u591a\u7684\u8017\u65f6\u7ebf\u7a0b");
        }
    }
}
