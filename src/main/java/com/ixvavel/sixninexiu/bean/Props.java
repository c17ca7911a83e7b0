/*
 * Holds one stock item as read-only fields; the count and expiry arrive as strings, so callers
 * must parse them before any arithmetic.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** One item of the user's props stock (myStockV2). */
public class Props implements Serializable {
    /**
     * stocktype is the only numeric field, and this class gives its values no meaning.
     */
    private int stocktype;
    private String gid;
    private String title;
    private String pic;
    private String num;
    private String expire;
    private String desc;

    public int getStocktype() { return stocktype; }
    public String getGid() { return gid; }
    public String getTitle() { return title; }
    public String getPic() { return pic; }
    public String getNum() { return num; }
    public String getExpire() { return expire; }
    public String getDesc() { return desc; }
}
