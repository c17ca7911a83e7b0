/*
 * Holds a code, a message and a DataBean of seven anchor lists, each an ArrayList of AnchorInfo
 * under its own key. Only excelRecommend and useCardRoom have setters, so callers can replace
 * those two lists. The other five are read-only and stay null unless deserialised. Getters return
 * the stored lists themselves, so changing a returned list changes the bean.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MoreTypeResultInfo implements Serializable {
    private DataBean data;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean implements Serializable {
        private ArrayList<AnchorInfo> hot;
        private ArrayList<AnchorInfo> recommend;
        private ArrayList<AnchorInfo> excelRecommend;
        private ArrayList<AnchorInfo> newRecommend;
        private ArrayList<AnchorInfo> useCardRoom;
        private ArrayList<AnchorInfo> room666;
        private ArrayList<AnchorInfo> room999;

        public ArrayList<AnchorInfo> getHot() {
            return hot;
        }

        public ArrayList<AnchorInfo> getRecommend() {
            return recommend;
        }

        public ArrayList<AnchorInfo> getExcelRecommend() {
            return excelRecommend;
        }

        /**
         * Replaces the whole list reference and accepts null; the previous list is neither copied
         * nor cleared.
         */
        public void setExcelRecommend(ArrayList<AnchorInfo> excelRecommend) {
            this.excelRecommend = excelRecommend;
        }

        public ArrayList<AnchorInfo> getNewRecommend() {
            return newRecommend;
        }

        public ArrayList<AnchorInfo> getUseCardRoom() {
            return useCardRoom;
        }

        /**
         * Works like setExcelRecommend: it swaps in the given reference as is.
         */
        public void setUseCardRoom(ArrayList<AnchorInfo> useCardRoom) {
            this.useCardRoom = useCardRoom;
        }

        public ArrayList<AnchorInfo> getRoom666() {
            return room666;
        }

        public ArrayList<AnchorInfo> getRoom999() {
            return room999;
        }
    }
}
