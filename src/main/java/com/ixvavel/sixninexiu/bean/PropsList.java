package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class PropsList implements Serializable {
    private List<Props> list;

    public List<Props> getList() {
        return list;
    }
}
