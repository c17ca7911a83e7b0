/*
 * Callback that, when called, removes the row held by a DeleteTargetHolder from a
 * ListItemFragment's adapter and shows a success toast.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

final class DeleteConfirmListener implements ApiCallbacks.DataCallback {
    final DeleteTargetHolder owner;

    @Override
    public final void getData(int i) {
        // The list index is one less than the adapter position notified below; position 3 removes
        // list index 2.
        ListItemFragment.getAdapter(this.owner.fragment).getList().remove(this.owner.position - 1);
        ListItemFragment.getAdapter(this.owner.fragment).notifyItemRemoved(this.owner.position);
        ToastUtil2.show("删除成功");
    }

    DeleteConfirmListener(DeleteTargetHolder deleteTargetHolder) {
        this.owner = deleteTargetHolder;
    }
}
