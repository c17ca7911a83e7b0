/*
 * Holds one stock entry: stocktype and gid are read-only, while num and isactive have setters so a
 * caller can update them in place. gid is a String here.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class MyProps implements Serializable {
    private int stocktype;
    private String gid;
    private int num;
    private int isactive;

    public int getStocktype() {
        return stocktype;
    }

    public String getGid() {
        return gid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIsactive() {
        return isactive;
    }

    public void setIsactive(int isactive) {
        this.isactive = isactive;
    }
}
