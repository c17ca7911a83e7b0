package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** A page of the follow feed: the anchors of its head row and the dynamics. */
public class DynamicListData implements Serializable {
    private List<AnchorInfo> anchorList;
    private List<Dynamic> dynamicList;

    public List<AnchorInfo> getAnchorList() {
        return anchorList;
    }

    public List<Dynamic> getDynamicList() {
        return dynamicList;
    }
}
