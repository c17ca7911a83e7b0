package com.ixvavel.sixninexiu.preferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Progress (percent) of the video downloads running now, by video id. */
public class DownloadRecords {
    public static final Map<String, Integer> progressMap = new ConcurrentHashMap<>();
}
