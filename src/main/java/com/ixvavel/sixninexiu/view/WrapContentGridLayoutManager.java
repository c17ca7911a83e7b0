package com.ixvavel.sixninexiu.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.common.util.LogUtil;

/**
 * Grid layout manager for lists whose data is replaced while a layout is pending: a layout pass
 * that finds the adapter changed under it is logged instead of crashing, and the next pass lays
 * out the new data.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.log("WrapContentGridLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
