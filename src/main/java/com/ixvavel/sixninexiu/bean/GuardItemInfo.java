/*
 * Wraps a list of GuardItem entries; getData returns the stored list itself, or null if it was
 * never filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class GuardItemInfo implements Serializable {
    private List<GuardItem> data;

    public List<GuardItem> getData() {
        return data;
    }
}
