package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.GiftPanel;

/** The gift panel during a family war: closing it (action 0) brings the footer back. */
class FamilyWarPanelCallback implements GiftPanel.GiftPanelCallback {
    final LiveRoomFragment owner;

    FamilyWarPanelCallback(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPanelAction(int action) {
        if (action == 0) {
            owner.restoreFooter();
        }
    }
}
