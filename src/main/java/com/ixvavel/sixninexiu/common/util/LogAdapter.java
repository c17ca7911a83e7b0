/*
 * Android log adapter built on a given format strategy; its isLoggable returns false for every
 * priority and tag, so it prints nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

class LogAdapter extends AndroidLogAdapter {

    LogAdapter(FormatStrategy csvFormatStrategy) {
        super(csvFormatStrategy);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return false;
    }

}
