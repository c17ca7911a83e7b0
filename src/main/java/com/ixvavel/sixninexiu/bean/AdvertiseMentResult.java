/*
 * Wraps a list of AdvertiseMent under data, with no code field of its own.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdvertiseMentResult implements Serializable {
    private ArrayList<AdvertiseMent> data;

    public ArrayList<AdvertiseMent> getData() {
        return data;
    }
}
