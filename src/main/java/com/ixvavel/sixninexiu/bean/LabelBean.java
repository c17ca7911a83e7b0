/*
 * A named label with a select flag. Only select can be changed here, so a list of labels can
 * toggle selection while the names stay fixed.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class LabelBean implements Serializable {
    private boolean select;
    private String name;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }
}
