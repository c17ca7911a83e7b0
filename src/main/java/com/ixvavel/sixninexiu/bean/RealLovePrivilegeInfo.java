/*
 * Holds a privilege list under data.list, where each ListBean gives a title, an icon and the level
 * that unlocks it.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RealLovePrivilegeInfo implements Serializable {
    /**
     * Unlike the inner list, data has no initial value, so it stays null until it is filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Starts as an empty list, so a DataBean made by its constructor returns an empty list
         * rather than null.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        /** One privilege: its icon and title, unlocked from unlockLevel on. */
        public static class ListBean implements Serializable {
            private String title;
            private String icon;
            private int unlockLevel;

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public int getUnlockLevel() {
                return unlockLevel;
            }
        }
    }
}
