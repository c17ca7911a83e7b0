/*
 * Holds a status code and the list of AnchorInfo entries returned as data.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class SingleTypeResultInfo implements Serializable {
    private List<AnchorInfo> data;
    private int code;

    public List<AnchorInfo> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
