/*
 * Handles the server's answer to unfollowing the anchor at one list position. On code 200 it
 * removes that entry from fragment.anchors, tells the adapter, and shows the empty state once none
 * remain. Any other code shows the server's message as a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

/** Answer of an unfollow from AttentionAnchorFragment: the anchor leaves the list. */
class UnfollowCallback implements ApiCallbacks.ResultListener {
    private final AttentionAnchorFragment fragment;
    private final int position;

    UnfollowCallback(AttentionAnchorFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void getData(int code, String msg) {
        if (code != 200) {
            ToastUtil2.showToast(fragment.getActivity(), msg);
            return;
        }
        // The position was captured when the request was sent; the bounds check skips the removal,
        // instead of throwing, if the list has shrunk since then.
        if (position >= 0 && position < fragment.anchors.size()) {
            fragment.anchors.remove(position);
            fragment.adapter.notifyItemRemoved(position);
        }
        // Checked even when nothing was removed, so a list that is already empty still shows its
        // empty state.
        if (fragment.anchors.isEmpty()) {
            fragment.showEmptyState();
        }
    }
}
