/*
 * Builds one TextView per title in a horizontal row and ties their styling to a ViewPager: a tap
 * calls setCurrentItem, the page listener then restyles every tab, and setViewPager restyles once
 * at the end for the page already shown. Calling setViewPager again detaches the listener from the
 * previous pager and rebuilds the tabs.
 */
package com.ixvavel.sixninexiu.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager: the tab of the current page is drawn larger and bold, a
 * tap shows its page. setViewPager may be called again with new titles.
 */
public class SlidingScaleTabLayout extends LinearLayout {
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
        }
    };

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setViewPager(ViewPager pager, String[] titles) {
        if (viewPager != null) {
            // Without this the old pager would keep restyling these tabs.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        removeAllViews();
        // 12 dp on each side, converted once to pixels for the screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Needed because onPageSelected does not fire for the page already current when the
        // listener is added.
        updateTabs(pager.getCurrentItem());
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast needs every child to be a TextView, so no other views may be added to this
            // layout.
            TextView tab = (TextView) getChildAt(i);
            // An index outside the tab count, such as more pages than titles, leaves every tab
            // unselected.
            boolean on = i == selected;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, on ? 18 : 15);
            tab.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setTextColor(on ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        }
    }
}
