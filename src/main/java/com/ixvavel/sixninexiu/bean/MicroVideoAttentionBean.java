/*
 * Pairs an int code with a list typed as Object, so callers must check or cast each element
 * themselves.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class MicroVideoAttentionBean implements Serializable {
    private List<Object> data;
    private int code;

    public List<Object> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
