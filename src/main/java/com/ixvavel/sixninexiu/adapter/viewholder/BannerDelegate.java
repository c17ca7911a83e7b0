package com.ixvavel.sixninexiu.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

/**
 * A tap on a home banner opens the advert's page (its title on the bar); an advert without a link
 * does nothing.
 */
public class BannerDelegate implements BGABanner.Delegate<ImageView, AdvertiseInfo> {
    private final Context context;

    public BannerDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertiseInfo model, int position) {
        if (model == null || TextUtils.isEmpty(model.getFocus_link_url()) || ClickUtil.isFastClick()) {
            return;
        }
        AdvertiseActivity.start(context, false, false, model.getFocus_link_url(), model.getFocus_title());
    }
}
