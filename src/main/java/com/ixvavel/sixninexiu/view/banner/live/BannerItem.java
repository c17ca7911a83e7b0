package com.ixvavel.sixninexiu.view.banner.live;

/**
 * One page of the room's banner: its type (-1 an activity, 1..4 the room's own entries, 3 a card
 * count-down) and, for an activity, its data.
 */
public class BannerItem implements java.io.Serializable {
    protected int type;
    protected Object data;

    public BannerItem() {
    }

    public BannerItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
