package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

/**
 * Follows (or, with cancel, unfollows) the gift panel's receiver at once when made; on success the
 * panel's follow button goes, and with showToast the result is told.
 */
class AttentionRequest {
    final GiftPanel panel;
    final Context context;

    AttentionRequest(GiftPanel panel, Context context, boolean cancel, boolean showToast, String uid) {
        this.panel = panel;
        this.context = context;
        AnchorRequestManager.getInstance().changeFollow(uid, cancel ? 2 : 1, (code, msg) -> {
            if (code == 200) {
                if (panel.attentionButton != null) {
                    panel.attentionButton.setVisibility(cancel ? View.VISIBLE : View.INVISIBLE);
                }
                if (showToast) {
                    ToastUtil2.showMessage(cancel ? "\u5df2\u53d6\u6d88\u5173\u6ce8" : "\u5173\u6ce8\u6210\u529f");
                }
            } else if (showToast) {
                ToastUtil2.showMessage(msg);
            }
        });
    }
}
