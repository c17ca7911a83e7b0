package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AttentionAnchorBean implements Serializable {

    public static class AnchorInfo implements Serializable {
        private int isfollow;
        private String nickname;
        private int uid;

        public int getIsfollow() {
            return isfollow;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }
    }
}
