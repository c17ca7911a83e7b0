/*
 * Fills each page of the home banner with the focus picture of that page's advert. The banner
 * library calls it, and the held owner and list are not read here.
 */
package com.ixvavel.sixninexiu.adapter;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

/**
 * Fills each page of the home hot banner with its advert's picture.
 */
public class HomeBannerAdapter implements BGABanner.Adapter<ImageView, AdvertiseInfo> {
    private final HomeHotAdapter owner;
    private final List<AdvertiseInfo> banners;

    public HomeBannerAdapter(HomeHotAdapter owner, List<AdvertiseInfo> banners) {
        this.owner = owner;
        this.banners = banners;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, AdvertiseInfo model, int position) {
        // A null model leaves the page's image view untouched.
        if (model != null) {
            // The image is loaded with the banner's context, and a fixed drawable resource is
            // passed along to the loader.
            ImageLoader.load(banner.getContext(), model.getFocus_pic_url(), itemView, R.drawable.anthor_moren_item);
        }
    }
}
