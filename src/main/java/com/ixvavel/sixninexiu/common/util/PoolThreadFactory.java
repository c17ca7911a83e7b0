package com.ixvavel.sixninexiu.common.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of ThreadPoolUtils' pool, numbered in the order they are made.
 */
class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "ThreadPoolUtils #" + count.getAndIncrement());
    }
}
