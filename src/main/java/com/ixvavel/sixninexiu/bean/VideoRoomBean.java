/*
 * Answer for a video: a status code and the VideoInfo for one short video, with its author, room,
 * share texts and counters. VideoInfo is also built in code: AnchorParser.getVideoInfo creates one
 * and sets only videoid and videourl. On that path every other field keeps its default of 0 or
 * null. The counters mix types: viewnum and likenum are ints, while replynum and sharenum are
 * strings.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VideoRoomBean implements Serializable {
    private int code;
    private VideoInfo data;

    public int getCode() {
        return code;
    }

    public VideoInfo getData() {
        return data;
    }

    /**
     * Setters exist only for fields the app changes or fills itself: id, url, uid, head image,
     * follow state, like count and like state.
     */
    public static class VideoInfo implements Serializable {
        private int videoid;
        private String videourl;
        private long uid;
        private int anchor;
        private int live;
        private int rid;
        private String nickname;
        private String sharetitle;
        private String headimage;
        private String shareurl;
        private String imageurl;
        private String desc;
        private int topicid;
        private int isfollow;
        private int viewnum;
        private String replynum;
        private int likenum;
        private String actitle;
        private int islike;
        private String musicname;
        private String sharenum;
        private String video_title;
        private String type;

        public int getVideoid() {
            return videoid;
        }

        public void setVideoid(int videoid) {
            this.videoid = videoid;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        /**
         * uid is a long here, wider than the int uid used in several other beans.
         */
        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getAnchor() {
            return anchor;
        }

        public int getLive() {
            return live;
        }

        public int getRid() {
            return rid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getDesc() {
            return desc;
        }

        public int getTopicid() {
            return topicid;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public int getViewnum() {
            return viewnum;
        }

        public String getReplynum() {
            return replynum;
        }

        public int getLikenum() {
            return likenum;
        }

        public void setLikenum(int likenum) {
            this.likenum = likenum;
        }

        /** The like count under the name the video detail page uses. */
        public int getUpnum() {
            return likenum;
        }

        /**
         * Writes the same likenum field as setLikenum, so the two names share one counter. For
         * example, setUpnum(5) followed by getLikenum() returns 5.
         */
        public void setUpnum(int upnum) {
            this.likenum = upnum;
        }

        public String getActitle() {
            return actitle;
        }

        public int getIslike() {
            return islike;
        }

        /**
         * islike and likenum are separate fields. Changing one never adjusts the other, so a
         * caller toggling a like updates each itself.
         */
        public void setIslike(int islike) {
            this.islike = islike;
        }

        public String getMusicname() {
            return musicname;
        }

        public String getSharenum() {
            return sharenum;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getType() {
            return type;
        }
    }
}
