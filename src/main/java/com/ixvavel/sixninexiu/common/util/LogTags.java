package com.ixvavel.sixninexiu.common.util;

/**
 * Log tags of the app's main areas.
 */
public class LogTags {
    public static final String REQUEST = "request";
}
