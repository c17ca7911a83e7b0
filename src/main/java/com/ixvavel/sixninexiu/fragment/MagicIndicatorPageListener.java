/*
 * Page listener that forwards each selected page to the magic indicator and then, unless the
 * owner's isSelecting flag is set, asks the owner to select the matching tab.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicatorHelper;

class MagicIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    final MagicIndicatorHelper indicator;
    final PagerOwnerFragment owner;

    MagicIndicatorPageListener(PagerOwnerFragment pagerOwnerFragment, MagicIndicatorHelper magicIndicator) {
        this.owner = pagerOwnerFragment;
        this.indicator = magicIndicator;
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
    public void onPageSelected(int position) {
        this.indicator.onPageSelected(position);
        // The indicator is always updated first; the flag gates only the selectTab call.
        if (!this.owner.isSelecting) {
            this.owner.selectTab(position);
        }
    }
}
