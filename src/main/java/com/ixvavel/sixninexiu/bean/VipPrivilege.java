package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VipPrivilege implements Serializable {
    private String gid;

    public String getGid() {
        return gid;
    }
}
