/*
 * Holds one comment on an anchor video: the author's uid, nickname and head image, the text, a
 * time string and a tonickname string, all kept as Strings with no parsing.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AnchorViedoComment implements Serializable {
    private String id;
    private String uid;
    private String headimage;
    private String nickname;
    private String content;
    private String times;
    private String tonickname;

    /**
     * Leaves every field null.
     */
    public AnchorViedoComment() {
    }

    /**
     * Sets every field except id, so getId on an object built here returns null.
     */
    public AnchorViedoComment(String uid, String headimage, String nickname, String content, String times, String tonickname) {
        this.uid = uid;
        this.headimage = headimage;
        this.nickname = nickname;
        this.content = content;
        this.times = times;
        this.tonickname = tonickname;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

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
