package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The home page's tabs: on one's own dynamics tab the publish button shows, elsewhere it hides. */
class PersonalTabPageListener extends ViewPager.SimpleOnPageChangeListener {
    final PersonalInfoFragment fragment;

    PersonalTabPageListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1 && fragment.isSelf) {
            fragment.publicLayout.setVisibility(View.VISIBLE);
            fragment.publicText.setText("发布动态");
        } else {
            fragment.publicLayout.setVisibility(View.GONE);
        }
    }
}
