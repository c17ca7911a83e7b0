/*
 * Holds a user profile that is read-only except for a few members. It covers ids, room fields,
 * counts, city and distance, head images in several sizes, background images, a remark name and
 * two nested level beans. Only isfollow has a setter, so a caller can change the follow state in
 * place after filling. at_room and online_status are public and can be written directly without
 * any accessor.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalInfoBean implements Serializable {
    /**
     * uid is a String while rid is an int and toRid a String, so comparing ids across these fields
     * needs a conversion first.
     */
    private String uid;
    private String sex;
    private String room_type;
    private int rid;
    private String toRid;
    private int showTag;
    private String identity;
    private String room_channel;
    private String room_channel_tag;
    private boolean isfollow;
    private int userlevel;
    private int age;
    private int dynamicNum;
    private String city;
    private String currentCity;
    private int spaceKm;
    private int headimgAuth;
    private String nickname;
    private int fansNum;
    private int followNum;
    private String headimage200;
    private String headimage120;
    /**
     * backimg is a list of image strings; it stays null, not empty, when never filled.
     */
    private List<String> backimg;
    private String remark_name;
    private String headimage;
    private String headframe;
    private CreditLevel creditLevel;
    private Wealth wealth;
    /**
     * An Integer rather than an int, so it is null when not filled. Unboxing it to int while null
     * throws a NullPointerException, so check it first.
     */
    public Integer at_room;
    public int online_status;

    public String getUid() {
        return uid;
    }

    public String getSex() {
        return sex;
    }

    public String getRoom_type() {
        return room_type;
    }

    public int getRid() {
        return rid;
    }

    public String getToRid() {
        return toRid;
    }

    public int getShowTag() {
        return showTag;
    }

    public String getIdentity() {
        return identity;
    }

    public String getRoom_channel() {
        return room_channel;
    }

    public String getRoom_channel_tag() {
        return room_channel_tag;
    }

    /**
     * The boolean getter keeps the whole field name after the is prefix, giving isIsfollow;
     * callers must use that exact name.
     */
    public boolean isIsfollow() {
        return isfollow;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public int getAge() {
        return age;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public String getCity() {
        return city;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public int getSpaceKm() {
        return spaceKm;
    }

    public int getHeadimgAuth() {
        return headimgAuth;
    }

    public String getNickname() {
        return nickname;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getHeadimage200() {
        return headimage200;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public List<String> getBackimg() {
        return backimg;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHeadframe() {
        return headframe;
    }

    /** The anchor level; null for users who are not anchors. */
    public CreditLevel getCreditLevel() {
        return creditLevel;
    }

    /**
     * Unlike getCreditLevel, nothing here documents when this can be null, so check it before
     * reading the wealth level.
     */
    public Wealth getWealth() {
        return wealth;
    }

    /** An anchor level and how far (percent) it is towards the next one. */
    public static class CreditLevel implements Serializable {
        private int livelevel;
        /**
         * Stored as a float, so fractional progress is kept as given rather than rounded.
         */
        private float livelevelrate;

        public int getLivelevel() {
            return livelevel;
        }

        public float getLivelevelrate() {
            return livelevelrate;
        }
    }

    /** A wealth level and how far (percent) it is towards the next one. */
    public static class Wealth implements Serializable {
        private int wealthlevel;
        private float wealthlevelrate;

        public int getWealthlevel() {
            return wealthlevel;
        }

        public float getWealthlevelrate() {
            return wealthlevelrate;
        }
    }
}
