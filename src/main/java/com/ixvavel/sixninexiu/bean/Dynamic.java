/*
 * Holds one feed post (a dynamic): its author info, text, photos, short video, voice clip,
 * comments and counters, plus a few view-state values. The fields with setters (isfollow, upnum,
 * ispraise, replynum, photo, lines, playAudio) can be changed in place after loading; all other
 * fields are read-only. The nested ShortvideoBean carries the video's image, id, URL and duration.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class Dynamic implements Serializable {
    private int lines;
    /**
     * isfollow is a long rather than a boolean, so callers test it against numbers.
     */
    private long isfollow;
    private AnchorInfo info;
    private int upnum;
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
    /**
     * reportTime and report_time are two separate fields. getReportTime reads reportTime and
     * getReport_time reads report_time, so filling one leaves the other unchanged.
     */
    private String reportTime;
    private int replynum;
    private String address;
    private String age;
    private int fview_num;
    private int view_num;
    private int headimgAuth;
    private int istop;
    private String sex;
    private String voice_url;
    private int voice_duration;
    /**
     * unfold has a getter but no setter, so it stays false unless reflection or deserialization
     * sets it.
     */
    private boolean unfold;
    private boolean playAudio;
    private String report_time;
    private int rid;
    /** The titles of the topics the dynamic was posted under. */
    private List<String> topic_title_arr;

    /**
     * The getter name differs from the field name. It returns the stored list itself, not a copy,
     * so a caller's changes to the list show up in this object.
     */
    public List<String> getTopicTitleArr() {
        return topic_title_arr;
    }

    public long getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(long isfollow) {
        this.isfollow = isfollow;
    }

    public AnchorInfo getInfo() {
        return info;
    }

    public int getUpnum() {
        return upnum;
    }

    public void setUpnum(int upnum) {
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

    /**
     * The cast to int keeps only the low 32 bits. For example, 2147483648L is stored as
     * -2147483648, so callers must keep counts within int range.
     */
    public void setReplynum(long replynum) {
        this.replynum = (int) replynum;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public int getFview_num() {
        return fview_num;
    }

    public int getView_num() {
        return view_num;
    }

    public int getHeadimgAuth() {
        return headimgAuth;
    }

    public int getIstop() {
        return istop;
    }

    public String getSex() {
        return sex;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    /** The content's line count, measured once when first shown (0 until then). */
    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public boolean isPlayAudio() {
        return playAudio;
    }

    public void setPlayAudio(boolean playAudio) {
        this.playAudio = playAudio;
    }

    public String getReport_time() {
        return report_time;
    }

    public int getRid() {
        return rid;
    }

    /**
     * duration is kept as a String, so callers must parse it before doing any arithmetic with it.
     */
    public static class ShortvideoBean implements Serializable {
        private String videoImage;
        private String videoid;
        private String videoUrl;
        private String duration;

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoid() {
            return videoid;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getDuration() {
            return duration;
        }
    }
}
