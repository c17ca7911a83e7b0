/*
 * Holds one room system message: a numeric id, a title and a url, all read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class RoomSystemMessage implements Serializable {
    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
