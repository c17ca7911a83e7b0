/*
 * Holds the egg state read-only: istwist, continuity as a String, the game flag, a message, the
 * rules text and the list of NewuserEggListDataBean days. The list stays null when not filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class NewUserEggDataBean implements Serializable {
    private int istwist;
    private String continuity;
    /** 1: the game is open; 0: closed (message says why). */
    private int isGame;
    private String message;
    /** The game rules. */
    private String content;
    private List<NewuserEggListDataBean> list;

    public int getIstwist() {
        return istwist;
    }

    public String getContinuity() {
        return continuity;
    }

    /**
     * Named like a boolean test but returns the raw int, so callers compare the value themselves.
     */
    public int isGame() {
        return isGame;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public List<NewuserEggListDataBean> getList() {
        return list;
    }
}
