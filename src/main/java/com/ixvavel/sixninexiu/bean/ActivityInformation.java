/*
 * A room activity shown as a banner page: poster images, current and total generation as text,
 * name, activity type, open mode and an optional rank. getType always returns -1, which sets these
 * entries apart from the other BannerItem pages. activity_name has only a getter, while the other
 * fields can be rewritten through setters.
 */
package com.ixvavel.sixninexiu.bean;

import com.ixvavel.sixninexiu.view.banner.live.BannerItem;

import java.io.Serializable;

/** An activity of the room; in the room's banner it is the page of type -1. */
public class ActivityInformation extends BannerItem implements Serializable {
    private int id;
    private String curGeneration;
    private String posterbg;
    private int activity_type;
    private String activity_name;
    private int openType;
    private String posterurl;
    private String totalGeneration;
    /**
     * dan is a boxed Integer, so a missing rank stays null and is not confused with 0; unboxing it
     * into an int throws NullPointerException.
     */
    private Integer dan;

    /**
     * The banner type is a fixed -1 whatever the activity is; the kind of activity is held apart
     * in activity_type.
     */
    @Override
    public int getType() {
        return -1;
    }

    public int getId() {
        return id;
    }

    public String getCurGeneration() {
        return curGeneration;
    }

    public void setCurGeneration(String curGeneration) {
        this.curGeneration = curGeneration;
    }

    public String getPosterbg() {
        return posterbg;
    }

    public void setPosterbg(String posterbg) {
        this.posterbg = posterbg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getPosterurl() {
        return posterurl;
    }

    public void setPosterurl(String posterurl) {
        this.posterurl = posterurl;
    }

    public String getTotalGeneration() {
        return totalGeneration;
    }

    public void setTotalGeneration(String totalGeneration) {
        this.totalGeneration = totalGeneration;
    }

    /** The PK rank the "pfrks8" activity carries for the room. */
    public Integer getDan() {
        return dan;
    }

    public void setDan(Integer dan) {
        this.dan = dan;
    }
}
