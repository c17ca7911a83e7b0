package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** An activity badge of the user, known by its id. */
public class Badge implements Serializable {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
