package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.adapter.PhotoAdapter;

/**
 * A tap in the home page's photo strip: the "add" slot (empty URL) opens the photo picker, a photo
 * turns the banner to it.
 */
class PhotoItemClickListener implements PhotoAdapter.OnItemClickListener {
    final PersonalInfoFragment fragment;

    PhotoItemClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String url) {
        if (TextUtils.isEmpty(url)) {
            if (fragment.isSelf) {
                fragment.openPhotoPicker();
            }
            return;
        }
        fragment.bannerIndex = position;
        fragment.banner.setCurrentItem(position, true);
        fragment.photoAdapter.setSelectedPosition(position);
    }
}
