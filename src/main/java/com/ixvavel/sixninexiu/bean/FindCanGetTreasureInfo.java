package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The voice room's emotion / treasure list: code, message, and the items (id, type, name, picture). */
public class FindCanGetTreasureInfo implements Serializable {
    private int code;
    private String message;
    private List<TreasuresBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TreasuresBean> getData() {
        return data;
    }

    /** One item: type 1 and 2 are random emotions (a die, a finger game), others plain ones. */
    public static class TreasuresBean implements Serializable {
        private int id;
        private int type;
        private String name;
        private String img;
        private int itemType;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
