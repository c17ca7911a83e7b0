package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class TopicTopListBean implements Serializable {
    private List<Topic> data;

    public List<Topic> getData() {
        return data;
    }
}
