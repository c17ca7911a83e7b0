package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** A page of comments (getComment): data is {commentList}, as CommentPanel's VideoCommentHandler reads it. */
public class AnchorDetailResult implements Serializable {
    private int code;
    private Page data;

    public int getCode() {
        return code;
    }

    public List<CommentData> getData() {
        return data == null ? null : data.commentList;
    }

    private static class Page implements Serializable {
        private List<CommentData> commentList;
    }
}
