package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The answer to taking a sign-in reward: the greyed picture of the day and the pack received. */
public class NewUserEggSignBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String greyUrl;
        private List<NewUserEggSignListDataBean> list;

        public String getGreyUrl() {
            return greyUrl;
        }

        public List<NewUserEggSignListDataBean> getList() {
            return list;
        }
    }
}
