/*
 * The outer type has no fields and only encloses AnchorInfo, one followed anchor's record. Inside
 * this file the name AnchorInfo means the nested class, not any other type of that name in the
 * package.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AttentionAnchorBean implements Serializable {

    /**
     * Its uid is an int, while the video anchor record keeps uid as a String.
     */
    public static class AnchorInfo implements Serializable {
        private int isfollow;
        private String nickname;
        private int uid;
        private String headimage;
        /** 1 when the live-start reminder for this anchor is on. */
        private int is_open_live;

        public int getIsfollow() {
            return isfollow;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public String getHeadimage() {
            return headimage;
        }

        public int getIs_open_live() {
            return is_open_live;
        }

        /**
         * Stores any int unchecked; only 1 matches the field comment's meaning.
         */
        public void setIs_open_live(int is_open_live) {
            this.is_open_live = is_open_live;
        }
    }
}
