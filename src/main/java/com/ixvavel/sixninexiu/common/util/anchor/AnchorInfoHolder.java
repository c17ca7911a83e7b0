package com.ixvavel.sixninexiu.common.util.anchor;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

/**
 * The recommended anchor picked at start (AnchorRandomHelper), opened by the main tab's
 * "random room" entry; null until one was picked.
 */
public class AnchorInfoHolder {
    public static AnchorInfo anchor;
}
