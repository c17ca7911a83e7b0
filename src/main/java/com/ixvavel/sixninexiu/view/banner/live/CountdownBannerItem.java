package com.ixvavel.sixninexiu.view.banner.live;

/** A banner page counting down (e.g. the anchor's card time, in seconds) under a title. */
public class CountdownBannerItem extends BannerItem {
    private final long endTime;
    private String title;

    public CountdownBannerItem(int type, long seconds) {
        super(type);
        this.endTime = System.currentTimeMillis() + seconds * 1000L;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public long getRemainSeconds() {
        return Math.max(0L, (endTime - System.currentTimeMillis()) / 1000L);
    }
}
