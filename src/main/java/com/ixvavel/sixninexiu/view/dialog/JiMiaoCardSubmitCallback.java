/*
 * Handles the server reply to a card submit from the card dialog. It reads code and message from
 * the raw JSON content. For codes 200 and 402 it passes the dialog's uni key to the submit
 * listener, then shows the message. Each path past the first guard closes the dialog if it is
 * still showing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

public final class JiMiaoCardSubmitCallback extends ResponseCallback<BaseResultInfo> {
    final ActivityJiMiaoCardDialog dialog;

    JiMiaoCardSubmitCallback(ActivityJiMiaoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        ToastUtil2.showMessage(content);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String content, @Nullable String msg, @Nullable BaseResultInfo data) {
        // With no content or no context, nothing is shown and the dialog stays open.
        if (content == null || dialog.getContext() == null) {
            return;
        }
        String message;
        try {
            int code;
            JSONObject jObj = new JSONObject(content);
            // optInt gives 0 when code is absent, so such a reply skips the listener but still
            // shows its message.
            code = jObj.optInt("code");
            message = jObj.optString("message");
            if (code == 200 || code == 402) {
                ActivityJiMiaoCardDialog.OnSubmitListener onSubmitInterface = dialog.getOnSubmitInterface();
                if (onSubmitInterface != null) {
                    onSubmitInterface.onSubmit(dialog.getUniKey());
                }
            }
            ToastUtil2.showMessage(message);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that is not valid JSON lands here. The toast reads as a gift failure when
            // the dialog has a target uid, and as a claim failure otherwise.
            ToastUtil2.showMessage(!TextUtils.isEmpty(dialog.getDstUid()) ? "赠送卡片失败" : "领取卡片失败");
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
