package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** A task badge of the user: the image shown for it. */
public class TaskBadge implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
