/*
 * One row of an anchor's fan ranking: position, head image and frame, nickname, room and user ids,
 * a follow flag, a current-rank flag and a nested breakdown of scores. Only currentRank and
 * isfollow have setters, so those two can be changed after the row is filled. All other fields are
 * read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AnchorFanDataBean implements Serializable {
    private String headframe;
    private boolean currentRank;
    private int rank;
    private String headimage;
    private String nickname;
    private boolean isfollow;
    /**
     * The scores arrive as strings in ScoreInfoBean; nothing here adds them up or checks the total
     * against the parts.
     */
    private ScoreInfoBean scoreInfo;
    private String rid;
    private int uid;

    public String getHeadframe() {
        return headframe;
    }

    public boolean isCurrentRank() {
        return currentRank;
    }

    public void setCurrentRank(boolean currentRank) {
        this.currentRank = currentRank;
    }

    public int getRank() {
        return rank;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * The getter carries its odd name because the field itself is called isfollow.
     */
    public boolean isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public ScoreInfoBean getScoreInfo() {
        return scoreInfo;
    }

    public String getRid() {
        return rid;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Five scores (user, chat, follow, gift and total), all strings and all read-only.
     */
    public static class ScoreInfoBean implements Serializable {
        private String user_score;
        private String chat_score;
        private String follow_score;
        private String gift_score;
        private String total_score;

        public String getUser_score() {
            return user_score;
        }

        public String getChat_score() {
            return chat_score;
        }

        public String getFollow_score() {
            return follow_score;
        }

        public String getGift_score() {
            return gift_score;
        }

        public String getTotal_score() {
            return total_score;
        }
    }
}
