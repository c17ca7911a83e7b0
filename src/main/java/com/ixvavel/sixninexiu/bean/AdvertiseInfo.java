/*
 * A read-only ad entry: an integer focus type and id, a link, a download address, package and open
 * names, title, description and picture. No field has a setter, so an entry keeps the values it
 * was filled with.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AdvertiseInfo implements Serializable {
    private int focus_type;
    private String focus_link_url;
    private String download_url;
    private String package_name;
    private String open_name;
    private String focus_title;
    private String focus_desc;
    /**
     * Here the id is an int, while AdvertiseMent keeps its id as a string.
     */
    private int id;
    private String focus_pic_url;

    public int getFocus_type() {
        return focus_type;
    }

    public String getFocus_link_url() {
        return focus_link_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getOpen_name() {
        return open_name;
    }

    public String getFocus_title() {
        return focus_title;
    }

    public String getFocus_desc() {
        return focus_desc;
    }

    public int getId() {
        return id;
    }

    public String getFocus_pic_url() {
        return focus_pic_url;
    }
}
