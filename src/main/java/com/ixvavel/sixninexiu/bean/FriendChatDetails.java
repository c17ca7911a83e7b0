/*
 * Wraps a code and a DataBean describing one user. The DataBean holds the user's uid, nickname and
 * portrait, two remark names, and int flags for anchor, friend, online status, at_room and voice
 * messages. Every field is read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class FriendChatDetails implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int is_anchor;
        private int is_friend;
        /**
         * self_remark_name and remark_name are two separate names, and each has its own getter.
         */
        private String self_remark_name;
        private String remark_name;
        private String nickname;
        private int online_status;
        private int at_room;
        private long uid;
        private String portrait;
        private int sendVoiceMessage;

        public int getIs_anchor() {
            return is_anchor;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public String getSelf_remark_name() {
            return self_remark_name;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOnline_status() {
            return online_status;
        }

        public int getAt_room() {
            return at_room;
        }

        public long getUid() {
            return uid;
        }

        public String getPortrait() {
            return portrait;
        }

        /**
         * Returns an int despite the is prefix, so callers compare the result to a number rather
         * than using it as a boolean.
         */
        public int isSendVoiceMessage() {
            return sendVoiceMessage;
        }
    }
}
