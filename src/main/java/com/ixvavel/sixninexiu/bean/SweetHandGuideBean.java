package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * Guide state of the "sweet hand" activity page, given to the page as JSON under the keys it sends
 * back in setSweetHandGuide: isNew, explainNum, todayNum.
 */
public class SweetHandGuideBean implements Serializable {
    private int isNew;
    private int explainNum;
    private int todayNum;

    public SweetHandGuideBean() {
    }

    public SweetHandGuideBean(int isNew, int explainNum, int todayNum) {
        this.isNew = isNew;
        this.explainNum = explainNum;
        this.todayNum = todayNum;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getExplainNum() {
        return explainNum;
    }

    public int getTodayNum() {
        return todayNum;
    }
}
