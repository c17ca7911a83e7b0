/*
 * Holds an app update notice: whether it is forced, its text, two version strings and a size.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    private boolean forceUpdate;
    private String content;
    private String app_version;
    /**
     * app_size is an int, and this class fixes no unit for it.
     */
    private int app_size;
    private String version;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getContent() {
        return content;
    }

    public String getApp_version() {
        return app_version;
    }

    public int getApp_size() {
        return app_size;
    }

    public String getVersion() {
        return version;
    }
}
