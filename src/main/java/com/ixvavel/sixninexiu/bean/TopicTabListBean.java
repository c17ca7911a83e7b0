/*
 * Holds a status code and the list of Topic entries the tabs show.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The topic tabs. */
public class TopicTabListBean implements Serializable {
    private int code;
    private List<Topic> data;

    public int getCode() {
        return code;
    }

    public List<Topic> getData() {
        return data;
    }
}
