package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** A page of the anchors a user follows. */
public class AnchorListResult implements Serializable {
    private List<AnchorInfo> anchorInfoList;

    public List<AnchorInfo> getAnchorInfoList() {
        return anchorInfoList;
    }
}
