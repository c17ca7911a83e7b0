package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

/** Fills one page of the home page's banner with its image (the avatar first, then the photos). */
class BannerImageAdapter implements BGABanner.Adapter<View, String> {
    final PersonalInfoFragment fragment;

    BannerImageAdapter(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, String model, int position) {
        if (fragment.getActivity() == null || !(itemView instanceof ImageView) || TextUtils.isEmpty(model)) {
            return;
        }
        ImageLoader.load(fragment.getActivity(), model, (ImageView) itemView);
    }
}
