/*
 * Describes one user on a voice mic. It keeps two copies of the id (uid, userId) and two of the
 * name (nikename, userName), plus a public checked flag used for selection.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class MoreVoiceUserInfo implements Serializable {
    public String userName;
    private String uid;
    private String micNum;
    private String nikename;
    private String headimage;
    public boolean isChecked;
    public String userId;

    public MoreVoiceUserInfo() {
    }

    /** A user on mic micNum, as the room's mic list gives it. */
    public MoreVoiceUserInfo(String uid, String micNum, String nikename, String headimage) {
        this.uid = uid;
        // The constructor copies uid into userId and nikename into userName. The public copies can
        // later be reassigned directly without touching the private ones, so each pair can drift
        // apart.
        this.userId = uid;
        this.micNum = micNum;
        this.nikename = nikename;
        this.userName = nikename;
        this.headimage = headimage;
    }

    public String getUid() {
        return uid;
    }

    public String getMicNum() {
        return micNum;
    }

    public String getNikename() {
        return nikename;
    }

    public String getHeadimage() {
        return headimage;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


}
