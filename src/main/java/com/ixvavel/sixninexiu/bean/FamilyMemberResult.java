package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class FamilyMemberResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<FamilyMemberInfo> member;
        private String honor;

        public List<FamilyMemberInfo> getMember() {
            return member;
        }

        public String getHonor() {
            return honor;
        }
    }
}
