/*
 * Holds one family's id, name, logo, notice and member count in read-only fields. The id is a
 * String, while membernum is an int that defaults to 0.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Family implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String notice;
    private int membernum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getNotice() {
        return notice;
    }

    public int getMembernum() {
        return membernum;
    }
}
