package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Redraws a chat list after its messages changed, on the main thread (AdapterRefreshTask), whatever
 * thread the change came on.
 */
public class ChatListHolder {

    /** The chat list page: its adapter is the one redrawn. */
    public static class Host {
        final RecyclerView.Adapter<?> adapter;

        public Host(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }
    }

    final Host host;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ChatListHolder(Host host) {
        this.host = host;
    }

    public void refresh() {
        handler.post(new AdapterRefreshTask(this));
    }
}
