/*
 * Holds a status code and a list of rank entries, each with a head image, a nickname, a uid and an
 * outtime.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class SoundsRoomRankInfo implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * outtime is an int, and this class fixes no unit for it.
         */
        private int outtime;
        private String headimage;
        private String nickname;
        private String uid;

        public int getOuttime() {
            return outtime;
        }

        /**
         * outtime is the only field with a setter, so it is the only value that can change after
         * parsing.
         */
        public void setOuttime(int outtime) {
            this.outtime = outtime;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }
    }
}
