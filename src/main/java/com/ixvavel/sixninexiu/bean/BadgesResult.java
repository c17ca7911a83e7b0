/*
 * Answer wrapping BadgesData with a code; unlike several sibling answers it has no message field.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class BadgesResult implements Serializable {
    private int code;
    private BadgesData data;

    public int getCode() {
        return code;
    }

    public BadgesData getData() {
        return data;
    }
}
