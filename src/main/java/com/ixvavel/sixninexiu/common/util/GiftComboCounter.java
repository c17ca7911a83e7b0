package com.ixvavel.sixninexiu.common.util;

/** Running combo count of the gift being sent in a row; reset when a room opens. */
public class GiftComboCounter {
    public static int comboCount = 0;
}
