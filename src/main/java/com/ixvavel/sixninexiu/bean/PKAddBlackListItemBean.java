/*
 * Wraps a list of Item entries; each Item holds a rid and a nickname, both read-only Strings.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class PKAddBlackListItemBean implements Serializable {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    /** An anchor on the PK blacklist. */
    public static class Item implements Serializable {
        /**
         * rid is a String here, while PKResult.PkresultBean keeps rid as an int.
         */
        private String rid;
        private String nickname;

        public String getRid() {
            return rid;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
