package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of getHistoryList: the anchors the user watched lately, newest first. */
public class ReadAnchorListResult implements Serializable {
    private int code;
    private String message;
    private List<ReadAnchorInfo> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ReadAnchorInfo> getData() {
        return data;
    }
}
