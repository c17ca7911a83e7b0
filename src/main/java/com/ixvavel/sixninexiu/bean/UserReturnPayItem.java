/*
 * Data for one pay offer. The price stays a string as received, and only status can change after
 * loading.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** One pay offer of the returning-user welfare page; status 2 = bought. */
public class UserReturnPayItem implements Serializable {
    private int id;
    private String title;
    private String price;
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The one setter, so a caller can give the held item a new status in place.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
