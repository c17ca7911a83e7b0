/*
 * An instance wrapper that returns the channel string from the static ChannelUtil lookup.
 */
package com.ixvavel.sixninexiu.common.util.channel;

import android.content.Context;

import com.ixvavel.sixninexiu.common.util.ChannelUtil;

public class ChannelHelper {
    public String getChannel(Context context) {
        return ChannelUtil.getChannel(context);
    }
}
