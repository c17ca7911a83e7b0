/*
 * Holds a code and a DataBean carrying likenum as a String. Callers that need a number must parse
 * it first.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class MicroVideoLikeBean implements Serializable {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean implements Serializable {
        private String likenum;

        public String getLikenum() {
            return likenum;
        }
    }
}
