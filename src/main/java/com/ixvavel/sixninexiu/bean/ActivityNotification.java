/*
 * Read-only title and link, plus a clicked value held as text that is the only field with a
 * setter.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ActivityNotification implements Serializable {
    private String clicked;
    private String url;
    private String title;

    public String getClicked() {
        return clicked;
    }

    public void setClicked(String clicked) {
        this.clicked = clicked;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
