/*
 * Carries one read-only int uid, whereas PKData.UserBean holds its uid as a long.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class PKAnchorInfo implements Serializable {
    private int uid;

    public int getUid() {
        return uid;
    }
}
