/*
 * Holds a status code, a message and a list of UploadToken entries, each with one key and one
 * token.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class UploadTokenResult implements Serializable {
    private List<UploadToken> data;
    private int code;
    private String message;

    public List<UploadToken> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
