/*
 * Holds a short comment shown under a dynamic: the writer (uid, nickname, isowner, guardgid) and
 * the user replied to (touid, tonickname, toisowner, toguardgid), plus the text. Unlike
 * CommentData, the user ids here are Strings, so values cannot pass between the two classes
 * without conversion.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class DynamicCommentSimple implements Serializable {
    private int toisowner;
    private int toguardgid;
    private String nickname;
    private String touid;
    private String tonickname;
    private String content;
    private int isowner;
    /**
     * guardgid is the only field without a setter, so callers can read it but not change it.
     */
    private int guardgid;
    private String uid;

    public int getToisowner() {
        return toisowner;
    }

    public void setToisowner(int toisowner) {
        this.toisowner = toisowner;
    }

    public int getToguardgid() {
        return toguardgid;
    }

    public void setToguardgid(int toguardgid) {
        this.toguardgid = toguardgid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getTonickname() {
        return tonickname;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsowner() {
        return isowner;
    }

    public void setIsowner(int isowner) {
        this.isowner = isowner;
    }

    public int getGuardgid() {
        return guardgid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
