/*
 * An envelope of code, message and data. data is typed as Object, so its shape is left to whoever
 * casts it.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AnchorDynamicDetailResult implements Serializable {
    private int code;
    private Object data;
    private String message;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
