/*
 * Pairs a display name with a dotStatus value. The constructor fixes the name, while setDotStatus
 * can change dotStatus later.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class FamilyAuditDialogBean implements Serializable {
    private int dotStatus;
    private String name;

    public FamilyAuditDialogBean(String name, int dotStatus) {
        this.name = name;
        this.dotStatus = dotStatus;
    }

    public void setDotStatus(int dotStatus) {
        this.dotStatus = dotStatus;
    }

    public int getDotStatus() {
        return dotStatus;
    }

    public String getName() {
        return name;
    }
}
