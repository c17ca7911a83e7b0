/*
 * Removes one row from an ActivityHost's adapter after a successful delete request. It shows the
 * empty state when no rows remain and broadcasts personal_info_refresh. Any non-empty server
 * message is shown as a toast, whatever the code.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class RemoveItemCallback implements ApiCallbacks.ResultListener {

    final ActivityHost owner;
    final int position;

    RemoveItemCallback(ActivityHost activity, int position) {
        this.owner = activity;
        this.position = position;
    }

    @Override
    public void getData(int code, String message) {
        if (code == 200) {  //删除成功
            // On success page is reset to 0, and the row is removed at the position captured when
            // the callback was created.
            owner.page = 0;
            owner.adapter.getDataList().remove(position);
            owner.adapter.notifyItemRemoved(position);
            // The empty state is shown once the list has no rows left.
            if (owner.adapter.getDataList() == null || owner.adapter.getDataList().size() <= 0) {
                owner.showEmptyState();
            }
            BroadcastManager.getInstance().sendBroadcast("personal_info_refresh");
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtil2.showMessage(message);
        }
    }
}
