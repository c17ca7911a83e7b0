package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** A feed page (getHallList / getFollowDynamicList): data is {anchorList, dynamicList}, as ListItemFragment reads it. */
public class DynamicResultInfo implements Serializable {
    private int code;
    private DynamicListData data;

    public int getCode() {
        return code;
    }

    public List<Dynamic> getData() {
        return data == null ? null : data.getDynamicList();
    }
}
