/*
 * Handles a tap on a banner item by opening the tapped ad in a way chosen by its focus type, then
 * recording two stat events. Rapid repeat taps are ignored. Type 3 opens the focus link through
 * Navigator. Type 4 copies the download, package, open-name, link and title fields into an
 * AdvertiseMent and opens it as an advertisement. Any other type starts AdvertiseActivity with
 * url, title and desc extras.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.thirdfunc.navigation.Navigator;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

class BannerClickListener implements BGABanner.Delegate<View, AdvertiseInfo> {


    final AnchorApi owner;
    final List items;
    final Context context;

    BannerClickListener(AnchorApi owner, List items, Context context) {
        this.owner = owner;
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, AdvertiseInfo model, int position) {

        if (ClickUtil.isFastClick()) return;
        // The modulo folds the banner's position into the list range, so items must be non-empty.
        // For example, position 7 with 3 items gives index 1.
        position = position % items.size();
        // The ad is read from the list given at construction, not from the model argument.
        AdvertiseInfo adInfo = (AdvertiseInfo) items.get(position);
        if (adInfo == null) return;
        if (adInfo.getFocus_type() == 3)
            com.ixvavel.sixninexiu.thirdfunc.navigation.Navigator.openLink(context, adInfo.getFocus_link_url());
        else if (adInfo.getFocus_type() == 4) {
            AdvertiseMent ad = new AdvertiseMent();
            ad.setDownload_url(adInfo.getDownload_url());
            ad.setPackage_name(adInfo.getPackage_name());
            ad.setOpen_name(adInfo.getOpen_name());
            ad.setLink_url(adInfo.getFocus_link_url());
            ad.setTitle(adInfo.getFocus_title());
            Navigator.openAdvertisement(context, ad);
        } else {
            Intent intent = new Intent(context, AdvertiseActivity.class);
            intent.putExtra("url", adInfo.getFocus_link_url());
            intent.putExtra("title", adInfo.getFocus_title());
            intent.putExtra("desc", adInfo.getFocus_desc());
            context.startActivity(intent);
        }
        // Both stat calls run after navigation, for every type that passed the null check.
        EventTracker.trackEvent("91101");
        EventTracker.reportStat(2, adInfo.getId(), 1);
    }
}
