/*
 * Wraps a list of CommentData under data, with no code field of its own.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorDetailPraiseResult implements Serializable {
    private List<CommentData> data;

    public List<CommentData> getData() {
        return data;
    }
}
