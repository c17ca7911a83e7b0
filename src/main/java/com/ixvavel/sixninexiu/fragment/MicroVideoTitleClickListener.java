package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * A title of the micro-video activity tabs: tapping it shows its page.
 */
class MicroVideoTitleClickListener implements View.OnClickListener {
    final MicroVideoTitleAdapter adapter;
    final int index;

    MicroVideoTitleClickListener(MicroVideoTitleAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.fragment.viewPager != null) {
            this.adapter.fragment.viewPager.setCurrentItem(this.index);
        }
    }
}
