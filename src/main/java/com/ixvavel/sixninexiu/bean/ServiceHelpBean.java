/*
 * Holds an id and a time, where the time can be set but has no getter here.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ServiceHelpBean implements Serializable {
    private String id;
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
