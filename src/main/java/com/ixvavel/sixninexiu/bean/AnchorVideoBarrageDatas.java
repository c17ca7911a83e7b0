package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The barrage lines sent on an anchor video. */
public class AnchorVideoBarrageDatas implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
