package com.ixvavel.sixninexiu.pay.callback;

/** The outcome of a WeChat payment: paid, cancelled by the user, or an error code (1 no WeChat, 2 bad parameters, 3 failed). */
public interface PayCallback {
    void onSuccess();

    void onCancel();

    void onError(int code);
}
