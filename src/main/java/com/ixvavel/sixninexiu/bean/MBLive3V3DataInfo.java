/*
 * Carries only an int result code, readable through getCode and 0 by default.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class MBLive3V3DataInfo implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
