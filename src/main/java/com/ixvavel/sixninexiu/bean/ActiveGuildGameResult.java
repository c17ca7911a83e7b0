/*
 * Carries a single integer type, with a getter only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ActiveGuildGameResult implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}
