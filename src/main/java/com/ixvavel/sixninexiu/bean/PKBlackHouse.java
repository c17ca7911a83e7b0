/*
 * Carries one status String, read-only and null by default.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class PKBlackHouse implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
