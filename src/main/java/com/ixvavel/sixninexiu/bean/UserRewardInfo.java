/*
 * Wraps reward data. The nested DataBean holds rewardList as one string, not a parsed list, so any
 * parsing is left to the caller.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserRewardInfo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String rewardList;

        public String getRewardList() {
            return rewardList;
        }
    }
}
