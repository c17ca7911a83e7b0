package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class Dynamic implements Serializable {
    private long isfollow;
    private InfoBean info;
    private String upnum;
    private int ispraise;
    private ShortvideoBean shortvideo;
    private List<DynamicPhotoInfo> photo;
    private String addtime;
    private int type;
    private String content;
    private List<DynamicCommentSimple> comment;
    private int isplay;
    private String fanscount;
    private long dynamicid;
    private String reportTime;
    private int replynum;

    public long getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(long isfollow) {
        this.isfollow = isfollow;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getUpnum() {
        return upnum;
    }

    public void setUpnum(String upnum) {
        this.upnum = upnum;
    }

    public int getIspraise() {
        return ispraise;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public ShortvideoBean getShortvideo() {
        return shortvideo;
    }

    public List<DynamicPhotoInfo> getPhoto() {
        return photo;
    }

    public void setPhoto(List<DynamicPhotoInfo> photo) {
        this.photo = photo;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<DynamicCommentSimple> getComment() {
        return comment;
    }

    public int getIsplay() {
        return isplay;
    }

    public String getFanscount() {
        return fanscount;
    }

    public long getDynamicid() {
        return dynamicid;
    }

    public String getReportTime() {
        return reportTime;
    }

    public int getReplynum() {
        return replynum;
    }

    public void setReplynum(int replynum) {
        this.replynum = replynum;
    }

    public static class InfoBean implements Serializable {
        private String uid;
        private String headimage;
        private String nickname;
        private String creditLevel;

        public String getUid() {
            return uid;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreditLevel() {
            return creditLevel;
        }
    }

    public static class ShortvideoBean implements Serializable {
        private String videoImage;
        private String videoid;
        private String videoUrl;

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoid() {
            return videoid;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
