package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** One page of a family's members of one type (managers, members ...). */
public class FamilyManagerResult implements Serializable {
    private List<FamilyMemberInfo> data;

    public List<FamilyMemberInfo> getData() {
        return data;
    }
}
