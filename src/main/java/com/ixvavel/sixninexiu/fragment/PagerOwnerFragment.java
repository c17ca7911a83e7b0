package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicatorHelper;

/**
 * A page holding a ViewPager under a tab indicator. Tabs (TabFragment, TabHolder) move the pager;
 * a swipe moves the indicator.
 */
public class PagerOwnerFragment extends Fragment {
    ViewPager viewPager;
    /**
     * True while selectTab moves the pager, so the page listener does not select the tab again.
     */
    boolean isSelecting;
    MagicIndicatorHelper indicatorHelper;

    void bindPager(ViewPager pager, MagicIndicator indicator) {
        this.viewPager = pager;
        this.indicatorHelper = new MagicIndicatorHelper(indicator);
        pager.addOnPageChangeListener(new MagicIndicatorPageListener(this, this.indicatorHelper));
    }

    void selectTab(int position) {
        this.isSelecting = true;
        if (this.indicatorHelper != null) {
            this.indicatorHelper.selectPage(position);
        }
        if (this.viewPager != null && this.viewPager.getCurrentItem() != position) {
            this.viewPager.setCurrentItem(position);
        }
        this.isSelecting = false;
    }
}
