/*
 * Adds its own item decoration to the RecyclerView it is attached to and removes it again on
 * detach, so the spacing follows the layout manager's attachment.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A grid whose cells keep itemSpacing dp between each other (half on each side of a cell). */
public class UserReturnGridLayoutManager extends GridLayoutManager {
    private final Context context;
    private int itemSpacing;
    private final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each cell gets half the gap on every side, so two neighbours add up to the full gap;
            // for example, 10 dp at density 3 is 30 px, 15 px a side. The value is read on every
            // layout pass.
            int half = ViewUtils.dp2px(context, itemSpacing) / 2;
            outRect.set(half, half, half, half);
        }
    };

    public UserReturnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing first keeps a repeated attach from adding the same decoration twice.
        view.removeItemDecoration(spacing);
        view.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(spacing);
    }
}
