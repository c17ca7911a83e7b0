/*
 * Handles the reply to a follow request made for an anchor inside DynamicListAdapter. A 200 code
 * marks the AnchorInfo as followed and refreshes only that anchor's row in the nested anchor
 * adapter, when one exists. Any non-empty message is toasted whatever the code.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

final class FollowCallback implements ApiCallbacks.ResultListener {
    final DynamicListAdapter owner;
    final AnchorInfo anchorInfo;
    final int position;

    @Override
    public final void getData(int code, String msg) {
        if (code == 200) {
            anchorInfo.setIsfollow(1);
            // The nested adapter may be null; the follow flag is still set on the AnchorInfo in
            // that case.
            RecyclerView.Adapter adapter = DynamicListAdapter.getAnchorAdapter(owner);
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
        // Runs for failures too; for example, code 500 with a message only shows the toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(msg);
        }
    }

    FollowCallback(DynamicListAdapter owner, AnchorInfo anchorInfo, int position) {
        this.owner = owner;
        this.anchorInfo = anchorInfo;
        this.position = position;
    }
}
