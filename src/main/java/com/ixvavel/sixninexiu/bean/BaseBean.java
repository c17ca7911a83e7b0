/*
 * Minimal answer with only a code and a message, readable through getters only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
