/*
 * Builds a row of tab titles and an indicator from a CommonNavigatorAdapter and keeps both in step
 * with a pager. Nothing is built until onAttachToMagicIndicator runs, and after that each
 * setAdapter rebuilds. setAdjustMode does not rebuild, so it must come before attaching or before
 * setAdapter to take effect. Scroll events move the indicator and blend the leaving and entering
 * titles. Selection marks one title, records it and, in scrolling mode, centres that title. After
 * each layout the titles' bounds are handed to the indicator.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator over it. In adjust mode the titles share the width; otherwise
 * they keep their own width and the row scrolls to keep the selected title in view.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    /**
     * Stays false until attached, and until then setAdapter only stores the adapter.
     */
    private boolean attached;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    /**
     * The last selected page. It is kept across rebuilds and layouts so the selection and the
     * indicator return to it.
     */
    private int current;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Called by MagicIndicator.setNavigator: builds the titles and the indicator. */
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    private void build() {
        // A rebuild drops the old views, scroll view and indicator, so nothing is left over from
        // an earlier adapter or mode.
        removeAllViews();
        scrollView = null;
        indicator = null;
        Context context = getContext();
        FrameLayout row = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each title from the adapter must be a View that implements IPagerTitleView. It
                // is cast to both types here and in markSelected.
                View title = (View) adapter.getTitleView(context, i);
                // In adjust mode each title gets width 0 and weight 1, so n titles split the row
                // equally. Otherwise each title wraps its content.
                titleContainer.addView(title, adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            indicator = adapter.getIndicator(context);
            // An indicator that is not a View is still kept and given positions, but it is not
            // added to the row.
            if (indicator instanceof View) {
                row.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (adjustMode) {
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the row to at least the visible width when the titles
            // together are narrower.
            scrollView.setFillViewport(true);
            scrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Applies the remembered selection to the new titles.
        markSelected(current);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first build, or when the adapter gives no indicator, there is nothing to
        // position.
        if (titleContainer == null || indicator == null) {
            return;
        }
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            // Bounds are relative to the title container, which fills the same row as the
            // indicator, so they are in the indicator's coordinates.
            bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        indicator.onPositionDataProvide(bounds);
        // After every layout the indicator is placed on the selected page with no offset.
        indicator.onPageScrolled(current, 0f, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleContainer.getChildCount();
        // An offset of 0 means the pager rests on position, so that title is marked selected
        // instead of blended.
        if (positionOffset == 0f) {
            markSelected(position);
            return;
        }
        // For example, position 1 at offset 0.3 makes title 1 leave by 0.3 and title 2 enter by
        // 0.3, with leftToRight always true. These checks skip positions at or past the last
        // title.
        if (position < count) {
            ((IPagerTitleView) titleContainer.getChildAt(position)).onLeave(position, count, positionOffset, true);
        }
        if (position + 1 < count) {
            ((IPagerTitleView) titleContainer.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        current = position;
        if (titleContainer == null) {
            return;
        }
        markSelected(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // In scrolling mode only, the target puts the title's centre at the view's centre. For
        // example, a title spanning 400 to 500 in a 300-wide view scrolls to 300.
        if (scrollView != null && position < titleContainer.getChildCount()) {
            View title = titleContainer.getChildAt(position);
            scrollView.smoothScrollTo((title.getLeft() + title.getRight() - scrollView.getWidth()) / 2, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Calls onSelected on the title at position and onDeselected on every other title. A position
     * out of range deselects all of them.
     */
    private void markSelected(int position) {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }
}
