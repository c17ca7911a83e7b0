/*
 * A frame that hosts one CommonNavigator. setNavigator replaces any earlier child with the
 * navigator and tells it to build. The three page callbacks pass the pager's scrolling, selection
 * and scroll state on to the navigator, and they do nothing until a navigator is set.
 */
package com.ixvavel.sixninexiu.lib.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;

/** Holds a navigator (the tab titles and the indicator) and passes it the pager's movements. */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        // Earlier views are removed so only the new navigator shows. onAttachToMagicIndicator runs
        // after the navigator is added, and that call builds its titles and indicator.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navigator.onAttachToMagicIndicator();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
