/*
 * A room and its anchor as one entry in multi-type lists: room id and type, stream fields, posters
 * and head images, credit, follow and block flags, location, status, tags, guard data and an
 * online count. Through MultiItemEntity, getItemType returns the itemType field, which only
 * setItemType changes, so an adapter picks the row layout from whatever the caller stored there.
 * The class declares no serialVersionUID, so adding, removing or renaming any field changes its
 * serialized form.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * MultiItemEntity is the BaseRecyclerViewAdapterHelper contract that lets a multi-type adapter ask
 * each entry for its view type.
 */
public class AnchorInfo implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    private GuardItemInfo guardInfo;
    private List<GuardItem> guardList;
    private String rid;
    /**
     * roomType, type and itemType are three separate ints; only itemType answers getItemType.
     */
    private int roomType;
    /**
     * fromSoucre and fromChannle keep these spellings, and both have setters, so a caller can fill
     * them in after loading.
     */
    private String fromSoucre;
    private String fromChannle;
    private String video_flow;
    private String video_domain;
    private String mobileliveimg;
    private String phonehallposter;
    private int creditLevel;
    private String credit;
    /**
     * is_black and isfollow are int flags, not booleans; only isfollow has a setter.
     */
    private int is_black;
    private int isfollow;
    private int fanscount;
    private String province;
    private String city;
    private String uid;
    private int type;
    private String nickname;
    private TodayHost todayHost;
    private int status;
    private String headimage120;
    private int remindStatus;
    private String headimage;
    private String publicnotice;
    private String addtime;
    /**
     * at_room is a boxed Integer and may be null; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer at_room;
    private int online_status;
    private String headframe;
    private String remark_name;
    private Tag mainTag;
    private Tag subTag;
    private int enterFrom;
    private int tagId;
    /**
     * The user count is kept as text; nothing here parses it as a number.
     */
    private String usercount;
    private int isTop;
    private int itemType;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setFromSoucre(String fromSoucre) {
        this.fromSoucre = fromSoucre;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public String getVideo_domain() {
        return video_domain;
    }

    public String getMobileliveimg() {
        return mobileliveimg;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public void setPhonehallposter(String phonehallposter) {
        this.phonehallposter = phonehallposter;
    }

    public int getCreditLevel() {
        return creditLevel;
    }

    public String getCredit() {
        return credit;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getFanscount() {
        return fanscount;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public TodayHost getTodayHost() {
        return todayHost;
    }

    public void setTodayHost(TodayHost todayHost) {
        this.todayHost = todayHost;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getPublicnotice() {
        return publicnotice;
    }

    public String getAddtime() {
        return addtime;
    }

    public Integer getAt_room() {
        return at_room;
    }

    public int getOnline_status() {
        return online_status;
    }

    public String getHeadframe() {
        return headframe;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public Tag getMainTag() {
        return mainTag;
    }

    public Tag getSubTag() {
        return subTag;
    }

    public int getEnterFrom() {
        return enterFrom;
    }

    public void setEnterFrom(int enterFrom) {
        this.enterFrom = enterFrom;
    }

    public String getFromChannle() {
        return fromChannle;
    }

    public void setFromChannle(String fromChannle) {
        this.fromChannle = fromChannle;
    }

    public String getFromSoucre() {
        return fromSoucre;
    }

    public int getTagId() {
        return tagId;
    }

    public String getUsercount() {
        return usercount;
    }

    public int getIsTop() {
        return isTop;
    }

    /**
     * itemType is 0 until setItemType is called, so an entry that is never set goes to the
     * adapter's type 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** A room label: an image, or a name on a solid colour (#RRGGBB). */
    public static class Tag implements Serializable {
        /**
         * name, tagImg and color are all read-only strings; deciding between the image and the
         * coloured name is left to whoever draws the tag.
         */
        private String name;
        private String tagImg;
        private String color;

        public String getName() {
            return name;
        }

        public String getTagImg() {
            return tagImg;
        }

        public String getColor() {
            return color;
        }
    }

    /** The name the user gave this person in the friend list (may be empty). */
    public String getRemark_name() {
        return remark_name;
    }

    /**
     * guardInfo and guardList are separate fields with getters only.
     */
    public GuardItemInfo getGuardInfo() {
        return guardInfo;
    }

    public List<GuardItem> getGuardList() {
        return guardList;
    }
}
