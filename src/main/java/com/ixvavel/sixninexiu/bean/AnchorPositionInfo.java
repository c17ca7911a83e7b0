/*
 * Wraps a list of AnchorInfo held under data, with only a getter.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorPositionInfo implements Serializable {
    private List<AnchorInfo> data;

    public List<AnchorInfo> getData() {
        return data;
    }
}
