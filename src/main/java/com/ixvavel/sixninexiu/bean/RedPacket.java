/*
 * Holds a room red packet's state in mutable fields, each with a getter and a setter, so callers
 * can change one field without building a new object.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** A red packet of the room: its key, how many are left, its state and its count-down. */
public class RedPacket implements Serializable {
    private String redbag_key;
    private int redbag_count;
    /**
     * redbag_status is a bare int, and this class neither checks it nor gives its values any
     * meaning.
     */
    private int redbag_status;
    /**
     * redbag_downtime is a long, unlike the int fields, and this class fixes no unit for it.
     */
    private long redbag_downtime;

    public String getRedbag_key() {
        return redbag_key;
    }

    public void setRedbag_key(String redbag_key) {
        this.redbag_key = redbag_key;
    }

    public int getRedbag_count() {
        return redbag_count;
    }

    public void setRedbag_count(int redbag_count) {
        this.redbag_count = redbag_count;
    }

    public int getRedbag_status() {
        return redbag_status;
    }

    public void setRedbag_status(int redbag_status) {
        this.redbag_status = redbag_status;
    }

    public long getRedbag_downtime() {
        return redbag_downtime;
    }

    public void setRedbag_downtime(long redbag_downtime) {
        this.redbag_downtime = redbag_downtime;
    }
}
