/*
 * Wraps the list of DynamicOneTitleBean groups, read through getData. The list is null until
 * filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicTitleBean implements Serializable {
    private List<DynamicOneTitleBean> data;

    public List<DynamicOneTitleBean> getData() {
        return data;
    }
}
