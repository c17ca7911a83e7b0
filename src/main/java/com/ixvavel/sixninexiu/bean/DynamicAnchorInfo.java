package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The answer of the anchor-info request: the anchor's current data. */
public class DynamicAnchorInfo implements Serializable {
    private int code;
    private AnchorInfo data;

    public int getCode() {
        return code;
    }

    public AnchorInfo getData() {
        return data;
    }
}
