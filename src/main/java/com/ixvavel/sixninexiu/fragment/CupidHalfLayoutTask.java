/*
 * Runnable that puts a CupidHalfFragment back into its collapsed layout: the pager sits below the
 * tab indicator, title, room and current page get their default backgrounds, the room layout gets
 * a new touch listener, the current page resets its layout on tabs 0 and 1, and isExpanded is
 * cleared.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

class CupidHalfLayoutTask implements Runnable {
    final CupidHalfFragment fragment;

    CupidHalfLayoutTask(CupidHalfFragment cupidHalfFragment) {
        this.fragment = cupidHalfFragment;
    }

    @Override
    public void run() {
        // Width -1 is MATCH_PARENT; rule 3 is RelativeLayout.BELOW, anchoring the pager under the
        // indicator.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, 0);
        params.addRule(3, R.id.moretab_indicator);
        this.fragment.pagerLayout.setLayoutParams(params);
        this.fragment.titleLayout.setBackgroundColor(this.fragment.titleLayout.getResources().getColor(R.color.ns_live_broadcast_bg));
        this.fragment.roomLayout.setBackgroundColor(this.fragment.getResources().getColor(R.color.live_bg));
        if (!(this.fragment.currentFragment == null || this.fragment.currentFragment.getContentView() == null)) {
            this.fragment.currentFragment.getContentView().setBackgroundColor(this.fragment.getResources().getColor(R.color.live_bg));
        }
        this.fragment.roomLayout.setOnTouchListener(new KdTouchListener(this));
        if (this.fragment.currentTab == 0 || this.fragment.currentTab == 1) {
            if (this.fragment.currentFragment != null) {
                this.fragment.currentFragment.onLayoutReset();
            }
        }
        // Cleared last, after every view change above has been applied.
        this.fragment.isExpanded = false;
    }
}
