/*
 * Reacts to a follow result for the anchor shown by AnchorVideoInfoFragment. On a successful
 * follow it marks the anchor as a fan, hides the follow view and broadcasts the success.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.AttentionHelper.AttentionCallback;

class AnchorAttentionListener implements AttentionCallback {
    final AnchorVideoInfoFragment fragment;

    AnchorAttentionListener(AnchorVideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttentionChanged(boolean isAttention) {
        // An unfollow, or a callback when attentionView is null, changes nothing.
        if (this.fragment.attentionView != null && isAttention) {
            this.fragment.anchor.setIsfans(true);
            this.fragment.attentionView.setVisibility(8);
            BroadcastManager.getInstance().send("action_attention_success", 1048581, null);
        }
    }
}
