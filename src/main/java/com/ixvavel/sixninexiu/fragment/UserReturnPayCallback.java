/*
 * Handles the server reply to a return-user recharge request made from UserReturnWelfareFragment.
 * Both outcomes log the code and show the server message as a toast, or an empty toast when it is
 * null. On code 200 the item at position gets status 2 and only that row is rebound, provided the
 * item there still has the payId the request was made for.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.UserReturnPayResult;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import org.jetbrains.annotations.Nullable;

public final class UserReturnPayCallback extends ResponseCallback<UserReturnPayResult> {

    final UserReturnWelfareFragment fragment;

    /**
     * 充值id
     */
    final int payId;

    /**
     * 充值项position
     */
    final int position;

    UserReturnPayCallback(UserReturnWelfareFragment fragment, int payId, int position) {
        this.fragment = fragment;
        this.payId = payId;
        this.position = position;
    }

    @Override
    public void onFailure(int code, @Nullable String msg) {
        LogUtil.log("UserReturnWelfareFragment >> ", "status 0 : " + code);
        ToastUtil2.show(msg == null ? "" : msg);
    }

    @Override
    public void onSuccess(int code, @Nullable String response, @Nullable String msg, @Nullable UserReturnPayResult result) {
        ToastUtil2.show(msg == null ? "" : msg);
        LogUtil.log("UserReturnWelfareFragment >> ", "status : " + code);
        if (code != 200) return;
        // If the list changed while the request was running, position may hold another item. For
        // example, payId 7 requested at position 2, with position 2 now holding id 9, returns
        // without any change.
        if (UserReturnWelfareFragment.getPayItems(fragment).get(position).getId() != payId) return;
        // The row must be within the adapter's item count before the item is updated and its row
        // notified.
        if (position >= UserReturnWelfareFragment.getAdapter(fragment).getItemCount()) return;

        UserReturnWelfareFragment.getPayItems(fragment).get(position).setStatus(2);
        UserReturnWelfareFragment.getAdapter(fragment).notifyItemChanged(position);
    }
}
