/*
 * Carries one user's uid and score, both as strings, in a serializable holder.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class PkUserThmeBean implements Serializable {
    private String uid;
    private String score;

    public String getUid() {
        return uid;
    }

    public String getScore() {
        return score;
    }
}
