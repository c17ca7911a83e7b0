package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView placed inside a pager (the play-end dialog's horizontal recommend list). */
public class VpgRecyclerView extends RecyclerView {
    public VpgRecyclerView(Context context) {
        super(context);
    }

    public VpgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VpgRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
