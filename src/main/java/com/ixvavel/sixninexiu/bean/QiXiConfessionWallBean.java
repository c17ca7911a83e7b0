package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The Qixi confession wall a chat message carries: who confessed to whom, and the words. */
public class QiXiConfessionWallBean implements Serializable {
    private String nickname;
    private String toNickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getToNickname() {
        return toNickname;
    }

    public String getContent() {
        return content;
    }
}
