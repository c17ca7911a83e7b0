/*
 * Describes one dress-up item in read-only fields: its ids, images, name, label, deadline, active
 * and fast-expiry flags, chat_path list and the purchase terms in price. The class has no setters,
 * so instances are filled by reflection or serialization and are only read afterward.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class DressUpGoods implements Serializable {
    private String background;
    private String badge_id;
    /**
     * chat_path holds a list of strings rather than a single path. It stays null when not filled.
     */
    private List<String> chat_path;
    private String deadLine;
    private String frame_id;
    private String id;
    private String imgurl;
    private String url;
    /**
     * is_fast_expiration and isactive are ints used as flags, and each reads 0 when no value is
     * set.
     */
    private int is_fast_expiration;
    private int isactive;
    private String labelstr;
    private String name;
    private String nameplate_frame;
    private String nameplate_img;

    public String getBackground() {
        return background;
    }

    public String getBadge_id() {
        return badge_id;
    }

    public List<String> getChat_path() {
        return chat_path;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public String getFrame_id() {
        return frame_id;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_fast_expiration() {
        return is_fast_expiration;
    }

    public int getIsactive() {
        return isactive;
    }

    public String getLabelstr() {
        return labelstr;
    }

    public String getName() {
        return name;
    }

    public String getNameplate_frame() {
        return nameplate_frame;
    }

    public String getNameplate_img() {
        return nameplate_img;
    }

    /** The terms it is sold for, with their prices. */
    private List<BuyTimeList> price;

    public List<BuyTimeList> getPrice() {
        return price;
    }
}
