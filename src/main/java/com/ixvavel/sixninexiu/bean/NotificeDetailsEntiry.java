/*
 * Holds one notice's values with no logic. landingPage, msgtype, rid and roomType can be changed
 * after filling, while url, title, content, text, stat, stat_id, action_type and extra are
 * read-only. rid is a String here even though roomType is an int. The nested ExtraBean carries
 * only a type string, and getExtra returns null when no extra part was filled, so callers must
 * check it before calling getType.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NotificeDetailsEntiry implements Serializable {
    private int landingPage;
    private int msgtype;
    private String url;
    private String title;
    private String rid;
    private int roomType;
    private ExtraBean extra;
    private String stat;
    private int stat_id;
    private String content;
    private int action_type;
    private String text;

    public int getLandingPage() {
        return landingPage;
    }

    public void setLandingPage(int landingPage) {
        this.landingPage = landingPage;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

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

    public ExtraBean getExtra() {
        return extra;
    }

    public String getStat() {
        return stat;
    }

    public int getStat_id() {
        return stat_id;
    }

    public String getContent() {
        return content;
    }

    public int getAction_type() {
        return action_type;
    }

    public String getText() {
        return text;
    }

    public static class ExtraBean implements Serializable {
        private String type;

        public String getType() {
            return type;
        }
    }
}
