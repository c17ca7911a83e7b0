/*
 * Pairs a numeric code with the AdvertiseInfo list held in data; both are read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class AdvertiseResultInfo implements Serializable {
    private int code;
    private List<AdvertiseInfo> data;

    public int getCode() {
        return code;
    }

    public List<AdvertiseInfo> getData() {
        return data;
    }
}
