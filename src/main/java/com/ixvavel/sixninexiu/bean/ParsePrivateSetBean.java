/*
 * Pairs an int index with a String value, both read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ParsePrivateSetBean implements Serializable {
    private int index;
    private String value;

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }
}
