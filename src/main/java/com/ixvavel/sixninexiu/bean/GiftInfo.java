/*
 * Holds one gift's data as a mutable Serializable bean of private fields and accessors, with no
 * other logic: each getter returns its field unchanged and each setter overwrites it without
 * checks. Several fields have a getter but no setter (is_diamond, ltag, rtag, weath_lock,
 * show_time, unlock_money). Nothing in this class writes those, so they keep their Java defaults,
 * 0 or null, unless a deserialiser fills private fields directly.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialisation derives one from the class shape. Adding,
 * removing or retyping a field changes that id, and stored instances of the old shape will no
 * longer deserialise.
 */
public class GiftInfo implements Serializable {
    private int num;
    private String name;
    private int gid;
    private int is_diamond;
    private int restype;
    private int type;
    private int have;
    private int remaintime;
    private int price;
    private int profit;
    private int tab;
    private int newtab;
    private int isshow;
    /**
     * This is the only long field; every other number here is an int, so only addtime can hold a
     * value above 2147483647.
     */
    private long addtime;
    private String desc;
    private int streamer_num;
    private int streamer_level;
    private int x;
    private int y;
    private int target;
    private int usemeans;
    private int quantity;
    private int position;
    private int send;
    private int remain;
    private int lengthtime;
    private String ltag;
    private String rtag;
    private int weath_lock;
    private int show_time;
    private int unlock_money;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    /**
     * Returns the raw int rather than a boolean, so callers decide which values count as set. It
     * stays 0 until filled from outside, because no setter exists.
     */
    public int getIs_diamond() {
        return is_diamond;
    }

    public int getRestype() {
        return restype;
    }

    public void setRestype(int restype) {
        this.restype = restype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public int getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(int remaintime) {
        this.remaintime = remaintime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setNewtab(int newtab) {
        this.newtab = newtab;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStreamer_num(int streamer_num) {
        this.streamer_num = streamer_num;
    }

    public void setStreamer_level(int streamer_level) {
        this.streamer_level = streamer_level;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setUsemeans(int usemeans) {
        this.usemeans = usemeans;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getLengthtime() {
        return lengthtime;
    }

    public void setLengthtime(int lengthtime) {
        this.lengthtime = lengthtime;
    }

    public String getLtag() {
        return ltag;
    }

    public String getRtag() {
        return rtag;
    }

    public int getWeath_lock() {
        return weath_lock;
    }

    public int getShow_time() {
        return show_time;
    }

    public int getUnlock_money() {
        return unlock_money;
    }
}
