/*
 * Holds a code, a message and a DataBean whose list holds GuardItem entries, the same record type
 * that GuardItemInfo lists directly.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class MyManagerRoomInfo implements Serializable {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean implements Serializable {
        private List<GuardItem> list;

        public List<GuardItem> getList() {
            return list;
        }
    }
}
