package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List helpers of the friend list: emptiness, and the row type its adapter reads from each
 * AnchorInfo (0 today-host row, 1 header, 2 anchor, 3 advert slot).
 */
public class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static void setItemType(List<AnchorInfo> list, int type) {
        if (list == null) {
            return;
        }
        for (AnchorInfo anchor : list) {
            anchor.setType(type);
        }
    }

    public static void removeType(List<AnchorInfo> list, int type) {
        if (list == null) {
            return;
        }
        Iterator<AnchorInfo> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().getType() == type) {
                it.remove();
            }
        }
    }

    /**
     * The anchors from index start on, less the two already shown (left and right), as anchor rows.
     */
    public static List<AnchorInfo> getRemainingAnchors(List<AnchorInfo> list, int start, AnchorInfo left, AnchorInfo right) {
        List<AnchorInfo> rest = new ArrayList<>();
        for (int i = start; list != null && i < list.size(); i++) {
            AnchorInfo anchor = list.get(i);
            if (anchor != left && anchor != right) {
                rest.add(anchor);
            }
        }
        setItemType(rest, 2);
        return rest;
    }
}
