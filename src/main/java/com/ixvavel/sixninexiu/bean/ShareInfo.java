/*
 * Holds one share url string, with a getter and no setter.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
