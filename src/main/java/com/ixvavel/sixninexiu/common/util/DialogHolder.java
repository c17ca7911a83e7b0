/*
 * Builds and shows a bind-phone dialog, posts an SMS code request and a bind request through
 * HttpClient, and drives the send button's 60-second countdown by queuing messages on
 * CountDownHandler. The dialog and send button live in fields so the handler and the bind reply
 * can reach them; a successful bind clears the queued countdown, turns off the IM bind tip and
 * dismisses the dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.im.IMManager;

/**
 * The bind-phone dialog: phone number, a code sent by SMS (the send button counts down 60 s through
 * CountDownHandler), and binding the number to the signed-in account.
 */
public class DialogHolder {
    /**
     * Endpoints for the SMS code and for binding; both get the phone number, the bind one also the
     * code.
     */
    static final String URL_SEND_CODE = "https://api.liveapp.example/auth/sendSmsCode";
    static final String URL_BIND_MOBILE = "https://api.liveapp.example/user/bindMobile";

    Dialog dialog;
    TextView sendCodeButton;
    /**
     * Its queued messages are cleared before each new countdown and after a bind succeeds.
     */
    private final CountDownHandler countDown = new CountDownHandler(this);

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A second call while the dialog is up does nothing, so repeated triggers neither stack
        // dialogs nor reset the countdown.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_bind_phone);
        EditText phone = dialog.findViewById(R.id.et_bind_phone);
        EditText code = dialog.findViewById(R.id.et_bind_code);
        sendCodeButton = dialog.findViewById(R.id.tv_bind_send_code);
        // The fields are read at tap time, so the latest typed text is sent.
        sendCodeButton.setOnClickListener(v -> sendCode(phone.getText().toString().trim()));
        dialog.findViewById(R.id.tv_bind_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_bind_confirm).setOnClickListener(v -> bind(phone.getText().toString().trim(), code.getText().toString().trim()));
        dialog.show();
        NineShowApplication.setBindDialogShown(true);
    }

    private void sendCode(String mobile) {
        // Only the length is checked: any 11-character entry is posted as typed.
        if (mobile.length() != 11) {
            ToastUtil2.show(AppGlobals.appContext, "请输入正确的手机号");
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("mobile", mobile);
        HttpClient.getInstance().post(URL_SEND_CODE, params, new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String url, BaseResultInfo info) {
                // The countdown starts only on status 200; otherwise the server's message is shown
                // when present, else a default.
                if (statusCode == 200) {
                    startCountDown();
                } else {
                    ToastUtil2.show(AppGlobals.appContext, info != null && info.getMessage() != null ? info.getMessage() : "验证码发送失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ToastUtil2.show(AppGlobals.appContext, "网络连接错误");
            }
        });
    }

    /** One message a second, 60 down to 1 (arg1 the number shown, arg2 0). */
    private void startCountDown() {
        // Clearing first stops an earlier countdown so messages from two sends don't interleave.
        countDown.removeCallbacksAndMessages(null);
        for (int left = 60; left >= 1; left--) {
            Message msg = countDown.obtainMessage(0, left, 0);
            // Delay is (60 - left) seconds: 60 is delivered at once, 59 after 1 s, and 1 after 59
            // s.
            countDown.sendMessageDelayed(msg, (60 - left) * 1000L);
        }
    }

    private void bind(String mobile, String code) {
        // Both inputs are checked before any request; an empty code or a number not 11 characters
        // long only shows a toast.
        if (mobile.length() != 11 || TextUtils.isEmpty(code)) {
            ToastUtil2.show(AppGlobals.appContext, "请输入手机号和验证码");
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        HttpClient.getInstance().post(URL_BIND_MOBILE, params, new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String url, BaseResultInfo info) {
                if (statusCode == 200) {
                    ToastUtil2.show(AppGlobals.appContext, "绑定成功");
                    IMManager.getInstance().setShowBindTip(false);
                    // Pending countdown messages are dropped because the dialog is about to close.
                    countDown.removeCallbacksAndMessages(null);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    ToastUtil2.show(AppGlobals.appContext, info != null && info.getMessage() != null ? info.getMessage() : "绑定失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ToastUtil2.show(AppGlobals.appContext, "网络连接错误");
            }
        });
    }
}
