/*
 * Holds a list of tags, each a name, an id, a position and a picture string, in a nested
 * Serializable bean.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTagInfo implements Serializable {
    /**
     * Starts as an empty ArrayList, so getData returns an empty list rather than null unless
     * deserialisation writes null over it.
     */
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private int id;
        private int position;
        private String pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * position has a getter but no setter, so only name and id can be changed after filling.
         */
        public int getPosition() {
            return position;
        }

        public String getPic() {
            return pic;
        }
    }
}
