/*
 * Records the selected banner page on the personal-info fragment and passes it to the photo
 * adapter. This happens only once bannerReady is set; earlier page changes are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.CallbackHolder;

class PageChangeListener3 extends CallbackHolder.PageListener {
    final PersonalInfoFragment fragment;

    PageChangeListener3(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(final int position) {
        if (fragment.bannerReady) {
            fragment.bannerIndex = position;
            if (fragment.photoAdapter != null) {
                fragment.photoAdapter.setCurrentPosition(position);
            }
        }

    }
}
