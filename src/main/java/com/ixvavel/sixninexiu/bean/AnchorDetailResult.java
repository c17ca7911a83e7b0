package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorDetailResult implements Serializable {
    private int code;
    private List<CommentData> data;

    public int getCode() {
        return code;
    }

    public List<CommentData> getData() {
        return data;
    }
}
