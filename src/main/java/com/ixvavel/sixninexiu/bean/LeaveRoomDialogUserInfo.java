/*
 * Exposes five read-only fields through getters; age is an int while sex is a String. Nothing here
 * sets any of them, so they stay null or 0 unless deserialised.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The anchor's profile shown in the leave-room prompt. */
public class LeaveRoomDialogUserInfo implements Serializable {
    private String nickname;
    private String city;
    private int age;
    private String headimage;
    private String sex;

    public String getNickname() {
        return nickname;
    }

    public String getCity() {
        return city;
    }

    public int getAge() {
        return age;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getSex() {
        return sex;
    }
}
