/*
 * Applies a follow or unfollow answer to one anchor held by AttentionFragment. On code 200 its
 * follow flag flips locally and only its grid cell is redrawn; any other code shows the server's
 * message.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/** Answer of AttentionFragment.toggleFollow: the anchor's follow state flips and its cell is redrawn. */
class FollowToggleHandler extends TextHttpResponseHandler {
    private final AttentionFragment fragment;
    private final AnchorInfo anchor;
    private final int index;

    FollowToggleHandler(AttentionFragment fragment, AnchorInfo anchor, int index) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.index = index;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("code") != 200) {
                ToastUtil2.showToast(fragment.getActivity(), json.optString("message"));
                return;
            }
            // A flag of 1 becomes 0 and any other value becomes 1, so the toast below reads the
            // new state.
            anchor.setIsfollow(anchor.getIsfollow() == 1 ? 0 : 1);
            ToastUtil2.showToast(fragment.getActivity(), anchor.getIsfollow() == 1 ? "关注成功" : "已取消关注");
            if (fragment.adapter != null) {
                // index is the position handed in by the caller, and it must still match the
                // anchor's cell when the answer arrives.
                fragment.adapter.notifyItemChanged(index);
            }
        } catch (Exception e) {
            ToastUtil2.showToast(fragment.getActivity(), "操作失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        ToastUtil2.showToast(fragment.getActivity(), "网络异常");
    }
}
