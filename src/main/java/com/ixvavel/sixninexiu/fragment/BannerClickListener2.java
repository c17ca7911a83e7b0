/*
 * Opens the profile edit page when a banner item on the user's own PersonalInfoFragment is tapped,
 * and passes the loaded profile along.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

class BannerClickListener2 implements BGABanner.Delegate<View, String> {
    final PersonalInfoFragment fragment;

    BannerClickListener2(PersonalInfoFragment personalInfoFragment) {
        this.fragment = personalInfoFragment;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, String model, int position) {
        // All four checks must pass or the tap is ignored: it is not a rapid repeat tap, the
        // profile is the user's own, the profile is already loaded, and the level-one limit status
        // equals 0.
        if (!ClickUtil.isFastClick() && this.fragment.isSelf && this.fragment.personalInfo != null && AppConfig.getInstance().getLimit2021LevelOneStatus() == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("personalInfo", this.fragment.personalInfo);
            SubPageActivity.start(this.fragment.getActivity(), bundle, PersonalInfoEditFragment.class);
        }
    }
}
