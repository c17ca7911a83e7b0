/*
 * Holds one comment as a plain serializable record: who wrote it (uid, nickname, headimage,
 * guardgid), the user it answers (touid, tonickname, toguardgid, toisowner), its commentid, its
 * text and a curtime stamp. Most fields have both a getter and a setter. guardgid, commentid and
 * toisowner have only getters, so callers can read them but can change them only through
 * reflection or serialization.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class CommentData implements Serializable {
    private long curtime;
    private long uid;
    private String headimage;
    private String nickname;
    private int guardgid;
    private int commentid;
    /**
     * The touid, tonickname and toguardgid fields describe the user being replied to. They are set
     * apart from the writer's fields, and nothing in the class keeps the two groups consistent.
     */
    private long touid;
    private String tonickname;
    private int toguardgid;
    private String content;
    private int toisowner;

    public long getCurtime() {
        return curtime;
    }

    public void setCurtime(long curtime) {
        this.curtime = curtime;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGuardgid() {
        return guardgid;
    }

    public int getCommentid() {
        return commentid;
    }

    public long getTouid() {
        return touid;
    }

    public void setTouid(long touid) {
        this.touid = touid;
    }

    public String getTonickname() {
        return tonickname;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    public int getToguardgid() {
        return toguardgid;
    }

    public void setToguardgid(int toguardgid) {
        this.toguardgid = toguardgid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getToisowner() {
        return toisowner;
    }
}
