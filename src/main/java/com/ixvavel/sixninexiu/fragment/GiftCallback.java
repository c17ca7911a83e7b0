/*
 * Passes a gift selected through SummerUnionContestManager's listener to
 * LiveRoomFragment.sendGift. Any exception from sending is caught and its stack trace printed, so
 * it never reaches the listener's caller.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.SummerUnionContestManager;

import org.jetbrains.annotations.NotNull;

class GiftCallback implements SummerUnionContestManager.GiftListener {
    final LiveRoomFragment fragment;

    GiftCallback(LiveRoomFragment liveRoomFragment) {
        this.fragment = liveRoomFragment;
    }

    @Override
    public void onGiftSelected(@NotNull GiftInfo giftInfo) {
        try {
            this.fragment.sendGift(giftInfo);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
