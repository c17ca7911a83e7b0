package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.view.banner.live.BannerItem;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;

/** A tap on the room's banner: an activity page (type -1) opens its page over the room. */
class LiveBannerClickListener implements BannerView.OnItemClickListener {
    final LiveRoomFragment owner;

    LiveBannerClickListener(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BannerItem item, int position) {
        if (item instanceof ActivityInformation) {
            owner.showActivityInfo((ActivityInformation) item);
        }
    }
}
