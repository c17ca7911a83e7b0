/*
 * Wraps the drawn prize as a DataBean holding a name and a picture URL string. Both are read-only
 * and stay null until filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The prize of an egg draw. */
public class NewUserNiuEggBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
