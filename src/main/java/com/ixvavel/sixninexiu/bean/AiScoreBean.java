package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The score of the room's AI singing game a chat message carries. */
public class AiScoreBean implements Serializable {
    private int score;
    private String nickname;

    public int getScore() {
        return score;
    }

    public String getNickname() {
        return nickname;
    }
}
