/*
 * Models a nested answer whose outer object gives the code and message and whose data holds an
 * AnchorVideoDetails. Of the nested parts, only VideoDetail and AnchorData have setters, for
 * praised and isfans, so praise and follow state can change on a loaded object while the gift and
 * comment lists keep what was received. Every getter hands out the stored reference, so edits made
 * through a returned list or nested object change this answer.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The answer with an anchor video's details: its gifts, the video, the anchor and its comments. */
public class AnchorVideoDetailsDatas implements Serializable {
    private AnchorVideoDetails data;
    private int code;
    private String message;

    public AnchorVideoDetails getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Gifts, video, anchor and comments sit side by side here; none is derived from another, so
     * each must be read separately.
     */
    public static class AnchorVideoDetails implements Serializable {
        private List<GiftInfo> giftlist;
        private VideoDetail video;
        private AnchorData anchor;
        private List<AnchorViedoComment> commentlist;

        public List<GiftInfo> getGiftlist() {
            return giftlist;
        }

        public VideoDetail getVideo() {
            return video;
        }

        public AnchorData getAnchor() {
            return anchor;
        }

        public List<AnchorViedoComment> getCommentlist() {
            return commentlist;
        }
    }

    /** The video; praised is 1 once the viewer has praised it. */
    public static class VideoDetail implements Serializable {
        /**
         * The id is a String here, while AnchorData keeps its uid as a String too; neither is
         * checked or parsed by this class.
         */
        private String id;
        private String videourl;
        private int praised;

        public String getId() {
            return id;
        }

        public String getVideourl() {
            return videourl;
        }

        public int getPraised() {
            return praised;
        }

        /**
         * Accepts any int and checks nothing, so only a caller writing 1 matches the meaning given
         * in the class comment.
         */
        public void setPraised(int praised) {
            this.praised = praised;
        }
    }

    /**
     * The anchor shown with the video; isfans is its one field that can change after loading.
     */
    public static class AnchorData implements Serializable {
        private String uid;
        private String nickname;
        private String headimage;
        private boolean isfans;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        /**
         * Named isIsfans because the boolean field itself is called isfans and bean naming adds
         * another is.
         */
        public boolean isIsfans() {
            return isfans;
        }

        public void setIsfans(boolean isfans) {
            this.isfans = isfans;
        }
    }
}
