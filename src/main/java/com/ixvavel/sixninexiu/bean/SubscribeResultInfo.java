/*
 * Holds a status code with a getter and a public count field.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class SubscribeResultInfo implements Serializable {
    private int code;
    public int count;

    public int getCode() {
        return code;
    }
}
