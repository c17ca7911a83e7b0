package com.ixvavel.sixninexiu.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The room's chat list while its screen is shown (attach / unbind). process(view) readies a chat
 * row's view as it is bound or recycled: any animation still running on it stops, so a reused
 * row does not carry the last line's effect.
 */
public class LockViewDialog {
    private static final LockViewDialog INSTANCE = new LockViewDialog();

    private RecyclerView list;

    public static LockViewDialog getInstance() {
        return INSTANCE;
    }

    public void attach(RecyclerView recyclerView) {
        list = recyclerView;
    }

    public void unbind(RecyclerView recyclerView) {
        if (list == recyclerView) {
            list = null;
        }
    }

    public void process(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }
}
