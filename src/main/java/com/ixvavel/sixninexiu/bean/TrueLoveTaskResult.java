/*
 * Holds data as two raw strings, list and logList, left unparsed here, so callers must decode them
 * themselves.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class TrueLoveTaskResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String list;
        private String logList;

        public String getList() {
            return list;
        }

        public String getLogList() {
            return logList;
        }
    }
}
