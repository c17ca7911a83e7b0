package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MoreTypeResultInfo implements Serializable {
    private DataBean data;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean implements Serializable {
        private ArrayList<AnchorInfo> hot;
        private ArrayList<AnchorInfo> recommend;

        public ArrayList<AnchorInfo> getHot() {
            return hot;
        }

        public ArrayList<AnchorInfo> getRecommend() {
            return recommend;
        }
    }
}
