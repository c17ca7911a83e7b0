package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/** Beauty numbers on sale, grouped by kind (the map's keys). */
public class BeautyNumberList implements Serializable {
    private int code;
    private String message;
    private HashMap<String, ArrayList<Account>> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String, ArrayList<Account>> getData() {
        return data;
    }
}
