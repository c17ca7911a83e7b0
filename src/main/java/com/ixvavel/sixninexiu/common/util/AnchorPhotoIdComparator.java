/*
 * Orders AnchorPhotoInfo items by id from largest to smallest, using one shared instance that
 * getInstance creates on first use.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;

import java.util.Comparator;

public class AnchorPhotoIdComparator implements Comparator<AnchorPhotoInfo> {
    private static AnchorPhotoIdComparator instance;

    private AnchorPhotoIdComparator() {

    }

    public static AnchorPhotoIdComparator getInstance() {
        if (instance == null) {
            instance = new AnchorPhotoIdComparator();
        }
        return instance;
    }

    @Override
    public int compare(AnchorPhotoInfo lhs, AnchorPhotoInfo rhs) {
        if (lhs.getId() > rhs.getId()) {
            return -1;

        } else if (lhs.getId() < rhs.getId()) {
            return 1;
        }
        return 0;
    }
}
