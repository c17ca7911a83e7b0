/*
 * Deferred step for the chat panel: when run, it hides the live fragment's tag view unless
 * rightButtonLayout is already true.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;

class DelayedVisibilityRunnable implements Runnable {
    final ChatPanelFragment fragment;

    DelayedVisibilityRunnable(ChatPanelFragment chatPanelFragment) {
        this.fragment = chatPanelFragment;
    }

    @Override
    public void run() {
        // CancelableCallback's cancel path hides the tag and sets this flag, so after a cancel
        // this step skips the hide.
        if (!this.fragment.liveFragment.rightButtonLayout) {
            ViewVisibilityUtil.hide(this.fragment.liveFragment.tag);
        }
    }
}
