/*
 * One gift from a blind box: an int gid, a name and a count. The count is stored as a String, so
 * arithmetic needs parsing first.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class BlindBoxGiftResultInfo implements Serializable {
    private int gid;
    private String name;
    private String count;

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
