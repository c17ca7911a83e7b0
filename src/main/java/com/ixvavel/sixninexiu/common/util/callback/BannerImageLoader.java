/*
 * Fills each banner page by loading the ad's focus picture URL into the page's iv_show view.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

class BannerImageLoader implements BGABanner.Adapter<View, AdvertiseInfo> {


    final AnchorApi owner;
    final Context context;

    BannerImageLoader(AnchorApi owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, AdvertiseInfo model, int position) {

        // A null model leaves the page showing whatever it held before.
        if (model != null ) {
            // The cast assumes that the item layout's iv_show is an ImageView.
            ImageView item = (ImageView) itemView.findViewById(R.id.iv_show);
            ImageLoader.loadImage(context, model.getFocus_pic_url(), item);
        }
    }
}
