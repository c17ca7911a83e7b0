package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The recommended anchors answer: code 200 with the anchors in data. */
public class AdviseAnchorListResult implements Serializable {
    private int code;
    private List<AdviseAnchorInfo> data;

    public int getCode() {
        return code;
    }

    public List<AdviseAnchorInfo> getData() {
        return data;
    }
}
