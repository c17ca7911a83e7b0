package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyMemberResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** One page of a family's members; honor holds the members shown first (the family's honoured). */
    public static class DataBean implements Serializable {
        private List<FamilyMemberInfo> member;
        private List<FamilyMemberInfo> honor;

        public List<FamilyMemberInfo> getMember() {
            return member;
        }

        public List<FamilyMemberInfo> getHonor() {
            return honor;
        }

        /** Lists the answer left out become empty lists. */
        public void handlerResult() {
            if (member == null) {
                member = new ArrayList<>();
            }
            if (honor == null) {
                honor = new ArrayList<>();
            }
        }
    }
}
