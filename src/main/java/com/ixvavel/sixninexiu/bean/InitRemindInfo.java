/*
 * Holds a code and a nested DataBean of reminder values: task and tm as Strings, and sign,
 * diamond_shop_notice and managernum as ints. Every field is read-only, so each stays 0 or null
 * unless deserialised.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class InitRemindInfo implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String task;
        private int sign;
        private String tm;
        private int diamond_shop_notice;
        private int managernum;

        public String getTask() {
            return task;
        }

        public int getSign() {
            return sign;
        }

        public String getTm() {
            return tm;
        }

        public int getDiamond_shop_notice() {
            return diamond_shop_notice;
        }

        public int getManagernum() {
            return managernum;
        }
    }
}
