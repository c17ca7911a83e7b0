package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BannerListResult;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;

/**
 * Recharge banners for the personal center: a code-200 answer fills the banner slot; anything
 * else leaves it as it is.
 */
class ChargeBannerCallback extends JsonResponseCallback<BannerListResult> {
    final PersonalCenterFragment owner;

    ChargeBannerCallback(PersonalCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, BannerListResult result) {
        if (owner.isAdded() && result != null && result.getCode() == 200) {
            owner.showBanners(result.getData());
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
    }
}
