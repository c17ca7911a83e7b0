/*
 * A web pay choice: count and sub-type as strings, plus a boxed room id that can be null, unlike
 * an int.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class WebPaySelecetBean implements Serializable {
    private String payCount;
    private String subType;
    private Integer roomId;

    public String getPayCount() {
        return payCount;
    }

    public String getSubType() {
        return subType;
    }

    public Integer getRoomId() {
        return roomId;
    }
}
