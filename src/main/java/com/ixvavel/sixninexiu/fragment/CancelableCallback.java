/*
 * Share callback for the chat panel. Both outcomes record tracking event 999160, and a cancel also
 * hides the live fragment's tag view and sets its rightButtonLayout flag.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ShareHelper;

class CancelableCallback implements ShareHelper.ShareCallback {
    final ChatPanelFragment fragment;

    CancelableCallback(ChatPanelFragment chatPanelFragment) {
        this.fragment = chatPanelFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        EventTracker.track("999160");
    }

    @Override
    public void onCancel() {
        // 8 is View.GONE.
        this.fragment.liveFragment.tag.setVisibility(8);
        this.fragment.liveFragment.rightButtonLayout = true;
        EventTracker.track("999160");
    }
}
