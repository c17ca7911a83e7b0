/*
 * Holds a status code and a DataBean of two string lists, hellList and talkList.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RobotManegerInfo implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private ArrayList<String> hellList;
        private ArrayList<String> talkList;

        /**
         * Returns the stored list itself, so a caller's edits change this bean too.
         */
        public ArrayList<String> getHellList() {
            return hellList;
        }

        public ArrayList<String> getTalkList() {
            return talkList;
        }
    }
}
