/*
 * Server answer for a user-info request: a numeric status code plus the user's UserBase data.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserInfoResult implements Serializable {
    private int code;
    private UserBase data;

    public int getCode() {
        return code;
    }

    public UserBase getData() {
        return data;
    }
}
