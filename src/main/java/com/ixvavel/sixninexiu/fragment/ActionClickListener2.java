/*
 * Click listener that hands every tap on its view to the owning live-room fragment, which then
 * sends the special gift.
 */
package com.ixvavel.sixninexiu.fragment;

class ActionClickListener2 implements android.view.View.OnClickListener {
    final LiveRoomFragment fragment;

    ActionClickListener2(LiveRoomFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void onClick(android.view.View view) {
        this.fragment.sendSpecialGift();
    }
}
