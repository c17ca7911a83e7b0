/*
 * Keyboard state listener for the dynamic detail screen. Opening the soft keyboard is ignored, and
 * each time it closes the owner's comment input is reset through resetCommentInput.
 */
package com.ixvavel.sixninexiu.fragment;

import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

public final class SoftKeyboardClosedListener implements SoftKeyBoardUtil.SoftKeyboardStateListener {
    final DynamicDetailFragment owner;

    @Override // com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil.SoftKeyboardStateListener
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
    }

    SoftKeyboardClosedListener(DynamicDetailFragment dynamicDetailFragment) {
        this.owner = dynamicDetailFragment;
    }

    @Override // com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil.SoftKeyboardStateListener
    public void onSoftKeyboardClosed() {
        this.owner.resetCommentInput();
    }
}
