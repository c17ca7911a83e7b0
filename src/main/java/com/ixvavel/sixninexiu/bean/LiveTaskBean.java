package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The room task state a chat message carries (code 200 with data; data.status 2 = the task is
 * done).
 */
public class LiveTaskBean implements Serializable {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
