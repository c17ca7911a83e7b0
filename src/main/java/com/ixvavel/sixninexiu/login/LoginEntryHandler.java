/*
 * Handler tied to a LoginEntryActivity. Its handleMessage does nothing, so sent messages have no
 * effect.
 */
package com.ixvavel.sixninexiu.login;

import android.os.Handler;
import android.os.Message;

/**
 * 登录入口页handler
 */
class LoginEntryHandler extends Handler {

    final LoginEntryActivity activity;

    LoginEntryHandler(LoginEntryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
    }
}
