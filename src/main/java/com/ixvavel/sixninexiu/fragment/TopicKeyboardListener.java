/*
 * Reports soft-keyboard changes to PhotoShareFragment: closing always clears its keyboard-visible
 * state, but opening sets it only while the topic input is active, so a keyboard opened for
 * another field leaves that state unchanged.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

class TopicKeyboardListener implements SoftKeyBoardUtil.SoftKeyboardStateListener {

    final PhotoShareFragment owner;

    TopicKeyboardListener(PhotoShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSoftKeyboardClosed() {
        LogUtil.debug("topic Keyboard  onSoftKeyboardClosed");
        owner.setKeyboardVisible(false);
    }

    @Override
    public void onSoftKeyboardOpened(int heightWithToolBar) {
        LogUtil.debug("topic Keyboard  onSoftKeyboardOpened");
        if (owner.topicInput.isInputActive()) {
            owner.setKeyboardVisible(true);
        }
    }
}
