package com.ixvavel.sixninexiu.view;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Custom level icons already fetched, by URL, kept in memory for the chat (the 40 last used).
 * A URL whose fetch failed is kept with no bitmap, so it is not fetched again.
 */
public class BitmapMemoryCache {
    private static final int MAX = 40;
    private static final BitmapMemoryCache INSTANCE = new BitmapMemoryCache();

    private final LinkedHashMap<String, Bitmap> bitmaps = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            return size() > MAX;
        }
    };

    public static BitmapMemoryCache getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(String url) {
        return bitmaps.containsKey(url);
    }

    public synchronized Bitmap get(String url) {
        return bitmaps.get(url);
    }

    public synchronized void put(String url, Bitmap bitmap) {
        bitmaps.put(url, bitmap);
    }
}
