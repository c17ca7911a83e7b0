package com.ixvavel.sixninexiu.adapter;

import android.content.Context;

import java.util.List;

/** The share dialog's grid of platforms (keys wx_frend, wx_circle, wb, qq_frend, qq_zone): {@link ShareChannelAdapter} under the name these callers use. */
public class ShareGridAdapter extends ShareChannelAdapter {
    public ShareGridAdapter(Context context, List<String> platforms) {
        super(context, platforms);
    }
}
