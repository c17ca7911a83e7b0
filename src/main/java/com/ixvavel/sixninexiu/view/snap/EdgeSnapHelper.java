/*
 * Decides where a horizontally scrolling LinearLayoutManager list comes to rest: findSnapView
 * picks the item nearest the chosen edge, and calculateDistanceToFinalSnap returns the scroll that
 * puts that item's decorated edge on the list's padded edge. Any gravity other than Gravity.END is
 * treated as start. Non-linear or vertical managers fall back to LinearSnapHelper's choice of
 * view, and vertical managers always get a zero distance.
 */
package com.ixvavel.sixninexiu.view.snap;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item lines up with its start edge (Gravity.START) or its
 * end edge (Gravity.END) when a fling or drag settles.
 */
public class EdgeSnapHelper extends LinearSnapHelper {
    private final int gravity;
    /**
     * Cached for the last layout manager seen; helper() rebuilds it when a different manager is
     * passed.
     */
    private OrientationHelper helper;

    public EdgeSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = helper(layoutManager);
            // Positive when the item lies beyond the edge: a start padding of 16 and an item start
            // of 40 give 24, so the list scrolls 24 px forward.
            out[0] = gravity == Gravity.END
                    ? h.getDecoratedEnd(targetView) - h.getEndAfterPadding()
                    : h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper h = helper(layoutManager);
        // The first or last visible item is the candidate because it is the one nearest the chosen
        // edge.
        int position = gravity == Gravity.END ? manager.findLastVisibleItemPosition() : manager.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        // The edge item snaps in when at least half of it shows; otherwise its neighbour does.
        boolean mostlyShown = gravity == Gravity.END
                ? h.getEndAfterPadding() - h.getDecoratedStart(child) >= h.getDecoratedMeasurement(child) / 2
                : h.getDecoratedEnd(child) - h.getStartAfterPadding() >= h.getDecoratedMeasurement(child) / 2;
        // Example with start gravity: a 200 px item whose end is 90 px past the start padding
        // gives 90 >= 100, which is false, so the next item snaps in instead.
        if (mostlyShown) {
            return child;
        }
        // The neighbour towards the inside of the list; null when that view is not laid out, and
        // then nothing snaps.
        return manager.findViewByPosition(gravity == Gravity.END ? position - 1 : position + 1);
    }
}
