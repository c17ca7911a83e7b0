package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class FamilyAuditDialogBean implements Serializable {
    private int dotStatus;

    public void setDotStatus(int dotStatus) {
        this.dotStatus = dotStatus;
    }
}
