package com.ixvavel.sixninexiu.app.channel.util.check;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Which store channel this build came from, where the channel decides a behaviour.
 */
public class ChannelChecker {
    /** Channels whose vendor push delivers offline messages as extras of the launching intent. */
    private static final String[] OFFLINE_PUSH_CHANNELS = {"oppo", "huawei", "xiaomi", "meizu"};

    public static boolean isOfflinePushChannel() {
        String channel = AppGlobals.channel == null ? "" : AppGlobals.channel.toLowerCase();
        for (String name : OFFLINE_PUSH_CHANNELS) {
            if (channel.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
