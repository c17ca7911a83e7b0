/*
 * Holds a list of today's hosts plus a left and a right AnchorInfo, each with a setter and a
 * getter, so callers fill it in piece by piece.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TodayHost implements Serializable {
    private ArrayList<AnchorInfo> todayHostList;
    /**
     * The left and right anchors are set apart from the list, and nothing here requires them to be
     * in it.
     */
    private AnchorInfo anchorInfoLeft;
    private AnchorInfo anchorInfoRight;

    public void setTodayHostList(ArrayList<AnchorInfo> todayHostList) {
        this.todayHostList = todayHostList;
    }

    public void setAnchorInfoLeft(AnchorInfo anchorInfoLeft) {
        this.anchorInfoLeft = anchorInfoLeft;
    }

    public void setAnchorInfoRight(AnchorInfo anchorInfoRight) {
        this.anchorInfoRight = anchorInfoRight;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this object.
     */
    public ArrayList<AnchorInfo> getTodayHostList() {
        return todayHostList;
    }

    public AnchorInfo getAnchorInfoLeft() {
        return anchorInfoLeft;
    }

    public AnchorInfo getAnchorInfoRight() {
        return anchorInfoRight;
    }
}
