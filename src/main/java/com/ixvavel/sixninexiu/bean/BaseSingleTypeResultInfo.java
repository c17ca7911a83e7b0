/*
 * Holds a list of AnchorInfo under data and a list of AdvertiseInfo under advertise. Both setters
 * store the given ArrayList without copying, so later edits to that list show through the getters.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseSingleTypeResultInfo implements Serializable {
    private ArrayList<AnchorInfo> data;
    private ArrayList<AdvertiseInfo> advertise;

    public ArrayList<AnchorInfo> getData() {
        return data;
    }

    public void setData(ArrayList<AnchorInfo> data) {
        this.data = data;
    }

    public ArrayList<AdvertiseInfo> getAdvertise() {
        return advertise;
    }

    public void setAdvertise(ArrayList<AdvertiseInfo> advertise) {
        this.advertise = advertise;
    }
}
