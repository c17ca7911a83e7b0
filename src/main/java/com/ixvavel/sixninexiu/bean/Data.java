/*
 * Wraps only a list of Banner items, read through getBanners. The list is null until filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}
