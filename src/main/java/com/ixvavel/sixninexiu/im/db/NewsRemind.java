package com.ixvavel.sixninexiu.im.db;

/**
 * One red-dot reminder of the signed-in user, by key ("mine_fans", "interaction_like_message", ...):
 * status 1 while it is unseen, num the unseen items it counts.
 */
public class NewsRemind {
    private String key;
    private int status;
    private int num;

    public NewsRemind(String key, int status, int num) {
        this.key = key;
        this.status = status;
        this.num = num;
    }

    public String getKey() {
        return key;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
