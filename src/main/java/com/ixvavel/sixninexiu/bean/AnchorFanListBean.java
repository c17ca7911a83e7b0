/*
 * A ranking answer: a numeric code plus a DataBean holding two separate lists of
 * AnchorFanDataBean.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorFanListBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }


    /**
     * listRank and currentRank are independent lists; nothing here links the two or sorts them.
     */
    public static class DataBean implements Serializable {
        private List<AnchorFanDataBean> listRank;
        private List<AnchorFanDataBean> currentRank;

        public List<AnchorFanDataBean> getListRank() {
            return listRank;
        }

        public List<AnchorFanDataBean> getCurrentRank() {
            return currentRank;
        }
    }
}
