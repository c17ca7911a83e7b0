/*
 * Turns a refusal code from SpeakManager into a toast on the live room's activity. Codes 1, 2 and
 * 4 each have a message, and any other code shows nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.SpeakManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/** A chat line refused: the viewer is told why. */
class SpeakCallback implements SpeakManager.Callback {
    final LiveRoomFragment owner;

    SpeakCallback(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefused(int code) {
        // The fragment may be detached by the time the answer comes; with no activity there is
        // nothing to show a toast on, so it returns.
        if (owner.getActivity() == null) {
            return;
        }
        if (code == 1) {
            ToastUtil2.show(owner.getActivity(), "您已被禁言!");
        } else if (code == 2) {
            ToastUtil2.show(owner.getActivity(), "发送失败，发送内容疑似广告!");
        } else if (code == 4) {
            ToastUtil2.show(owner.getActivity(), "你已被对方拉黑！");
        }
    }
}
