/*
 * One selectable choice: money and amount are Strings and only selected can be changed. A list of
 * options can therefore toggle selection without altering the values.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Option implements Serializable {
    private String money;
    private String amount;
    private int itemType;
    private boolean selected;

    public String getMoney() {
        return money;
    }

    public String getAmount() {
        return amount;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
