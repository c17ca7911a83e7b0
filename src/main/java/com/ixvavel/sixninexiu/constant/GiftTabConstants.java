package com.ixvavel.sixninexiu.constant;

/**
 * Tab numbers of the gift panel. The bag's grids are built under bagTabIndex, and a selected gift
 * whose position ("tab,page,gid") starts with it is sent from stock. It follows the six fixed tabs
 * (hot, fun, luxury, super, special, store: 0 to 5), as GiftPanel's bag tab restores tab 6.
 */
public final class GiftTabConstants {
    public static int bagTabIndex = 6;

    private GiftTabConstants() {
    }
}
