package com.ixvavel.sixninexiu.common.util;

import java.io.File;

/**
 * Makes sure the ad image folder exists and drops the images no ad has used for a week (a shown
 * image gets its modified time renewed).
 */
class AdCachePrepareTask implements Runnable {
    private static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;
    final AdManager adManager;

    AdCachePrepareTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        File dir = new File(ApiConstants.SPLASH_COVER);
        File[] files = dir.mkdirs() ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (now - file.lastModified() > MAX_AGE) {
                file.delete();
            }
        }
    }
}
