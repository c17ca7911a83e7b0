package com.ixvavel.sixninexiu.constant;

/**
 * Where a room was entered from, kept on the AnchorInfo that opens it.
 */
public final class EnterFrom {
    public static final int HOME_PAGE = 1;
    public static final int HOME_RANDOM = 2;
    public static final int SEARCH = 3;
    public static final int DYNAMIC = 4;

    private EnterFrom() {
    }
}
