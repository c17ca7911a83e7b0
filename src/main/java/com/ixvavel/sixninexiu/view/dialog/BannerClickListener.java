/*
 * Opens the tapped banner's act URL in the advertise screen, started from the fast-pay dialog's
 * context, after logging that URL.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.Banner;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import org.jetbrains.annotations.Nullable;

/**
 * 点击事件
 */
public final class BannerClickListener implements BGABanner.OnBannerItemClickListener<ImageView, Banner> {
    final ZhiFuFastDialog dialog;


    BannerClickListener(ZhiFuFastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBannerItemClick(@Nullable BGABanner bgaBanner, @Nullable ImageView imageView, @Nullable Banner banner, int position) {
        LogUtil.log("ZhiFuActivity >> ", "点击 " + (banner != null ? banner.getAct_url() : null));
        String actUrl;
        // Nothing opens when the banner or its URL is null. The URL is read once into actUrl, so
        // the null check and the launch use the same value.
        if (banner != null && (actUrl = banner.getAct_url()) != null) {
            AdvertiseActivity.start(dialog.getContext(), false, actUrl);
        }
    }
}
