package com.ixvavel.sixninexiu.view.banner.live;

/** A fixed entry of the room's banner, with the time (ms) it was added. */
public class LiveBannerItem extends BannerItem {
    private final long time;

    public LiveBannerItem(int type, long time) {
        super(type);
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
