package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AnchorViedoComment implements Serializable {
    private String headimage;
    private String nickname;
    private String content;
    private String times;
    private String tonickname;

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getTimes() {
        return times;
    }

    public String getTonickname() {
        return tonickname;
    }
}
