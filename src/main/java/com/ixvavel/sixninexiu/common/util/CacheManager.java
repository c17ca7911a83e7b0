package com.ixvavel.sixninexiu.common.util;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for cache work: cleaning old files, preparing files, downloads. A url
 * being downloaded is remembered until delete(url), so it is not fetched twice at once.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> downloading = new HashSet<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void addCleanTask(Runnable task) { execute(task); }

    /** Runs the download task of the url unless that url is already being downloaded. */
    public void download(String url, Runnable task) {
        synchronized (downloading) {
            if (!downloading.add(url)) {
                return;
            }
        }
        execute(task);
    }

    /** Forgets the url (its download ended or failed), so it may be fetched again. */
    public void delete(String url) {
        synchronized (downloading) {
            downloading.remove(url);
        }
    }
}
