/*
 * Handles choice 1 of the feed's bottom dialog: DynamicApi deletes the dynamic, a toast reports
 * the result, and on success the dynamic leaves the feed adapter's list.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.audio.DynamicApi;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

import kotlin.Unit;

/** The delete row (type 1) of the feed's bottom dialog: deletes the dynamic and drops its row. */
class DeleteConfirmCallback implements BaseDialog.ClickTypeListener {
    final DiscoveryDynamicFragment owner;
    final Dynamic dynamic;
    final int position;

    DeleteConfirmCallback(DiscoveryDynamicFragment owner, Dynamic dynamic, int position) {
        this.owner = owner;
        this.dynamic = dynamic;
        this.position = position;
    }

    @Override
    public void onClickType(int type) {
        // Any other choice, or a missing dynamic, does nothing.
        if (type != 1 || dynamic == null) {
            return;
        }
        // Without a logged-in user the token is null, and the delete request is still sent.
        String token = AppGlobals.currentUser != null ? AppGlobals.currentUser.getToken() : null;
        DynamicApi.INSTANCE.deleteDynamic(dynamic.getDynamicid(), token, () -> {
            ToastUtil2.showMessage("删除成功");
            if (owner.dynamicAdapter != null) {
                // The dynamic object itself is removed, so the rows after it move up.
                owner.dynamicAdapter.getDynamicList().remove(dynamic);
                owner.dynamicAdapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }, () -> {
            // A failure leaves the list as it was and only shows the toast.
            ToastUtil2.showMessage("网络错误，删除失败");
            return Unit.INSTANCE;
        });
    }
}
