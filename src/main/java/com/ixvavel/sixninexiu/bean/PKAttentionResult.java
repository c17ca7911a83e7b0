/*
 * Pairs a code with a DataBean whose isFollow is an int rather than a boolean. Both are read-only
 * and default to 0 or null.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class PKAttentionResult implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int isFollow;

        public int getIsFollow() {
            return isFollow;
        }
    }
}
