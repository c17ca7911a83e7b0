/*
 * Read-only reply holder: a numeric code and its data kept as plain text, with no setters.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AcceptBean implements Serializable {
    private String data;
    private int code;

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
