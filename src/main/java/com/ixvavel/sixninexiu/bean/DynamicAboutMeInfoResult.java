/*
 * Wraps a code, a message and a list of DynamicAboutMeInfo notices. All three are read-only, and
 * data stays null if nothing fills it.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicAboutMeInfoResult implements Serializable {
    private int code;
    private List<DynamicAboutMeInfo> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DynamicAboutMeInfo> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
