/*
 * Handles the server's answer to switching one anchor's live-start reminder in
 * AttentionAnchorFragment. A success is a JSON body whose code is 200. On success, the anchor at
 * position gets is_open_live set to the opposite of wasSet: 0 if it was set, 1 if not. Other codes
 * show the server's message as a toast, and a body that cannot be parsed counts as failure without
 * a toast. The row is always redrawn from the anchor data.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/** Answer of a live-start reminder switch: the anchor's reminder state turns (isSeted: it was on). */
class LiveRemindHandler extends TextHttpResponseHandler {
    private final AttentionAnchorFragment fragment;
    private final int position;
    private final boolean wasSet;

    LiveRemindHandler(AttentionAnchorFragment fragment, int position, boolean wasSet) {
        this.fragment = fragment;
        this.position = position;
        this.wasSet = wasSet;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        boolean ok = false;
        try {
            JSONObject json = new JSONObject(body);
            // optInt gives 0 when the code is absent, so a missing code counts as failure.
            ok = json.optInt("code") == 200;
            if (!ok) {
                ToastUtil2.showToast(fragment.getActivity(), json.optString("message"));
            }
        } catch (Exception e) {
            ok = false;
        }
        // Checks that position still lies within fragment.anchors before reading it.
        if (ok && position < fragment.anchors.size()) {
            AttentionAnchorBean.AnchorInfo anchor = fragment.anchors.get(position);
            anchor.setIs_open_live(wasSet ? 0 : 1);
        }
        // Redrawn either way, so a refused switch goes back.
        fragment.adapter.notifyItemChanged(position);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        // A network failure leaves the anchor unchanged, so the redraw shows its earlier state.
        ToastUtil2.showToast(fragment.getActivity(), "网络异常");
        fragment.adapter.notifyItemChanged(position);
    }
}
