package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** One notice about the user's dynamics: who commented or liked, what, when, on which dynamic. */
public class DynamicAboutMeInfo implements Serializable {
    private String uid;
    private String nickname;
    private String headimage;
    private String content;
    private String addtime;
    private long dynamicid;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public long getDynamicid() {
        return dynamicid;
    }
}
