package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The props stock, one entry per category. */
public class PropsListBean implements Serializable {
    private List<PropsList> data = new ArrayList<>();

    public List<PropsList> getData() {
        return data;
    }
}
