/*
 * An ad with its start, end and down times, room id, id, ad type, an action class name, link,
 * title and picture, all kept as text. Setters exist only for link, title, download address,
 * package name and open name.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AdvertiseMent implements Serializable {
    /**
     * All three times are plain strings; nothing here parses them, so their format is whatever the
     * source supplies.
     */
    private String stime;
    private String etime;
    private String down_time;
    private String rid;
    private String id;
    private String ad_type;
    private String action_class_and;
    private String link_url;
    private String title;
    private String pic_url;
    private String download_url;
    private String package_name;
    private String open_name;

    public String getStime() {
        return stime;
    }

    public String getEtime() {
        return etime;
    }

    public String getDown_time() {
        return down_time;
    }

    public String getRid() {
        return rid;
    }

    public String getId() {
        return id;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getAction_class_and() {
        return action_class_and;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_url() {
        return pic_url;
    }

    /**
     * download_url, package_name and open_name have setters but no getters in this class.
     */
    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setOpen_name(String open_name) {
        this.open_name = open_name;
    }
}
