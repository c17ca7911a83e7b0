package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class WebPaySelecetBean implements Serializable {
    private String payCount;

    public String getPayCount() {
        return payCount;
    }
}
