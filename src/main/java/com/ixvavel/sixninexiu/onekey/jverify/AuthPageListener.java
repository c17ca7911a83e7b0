/*
 * Follows the privacy checkbox on the one-key auth page. Each check or uncheck is mirrored into
 * the manager's privacyChecked flag and also saved in AppConfig, so later auth pages start in the
 * same state.
 */
package com.ixvavel.sixninexiu.onekey.jverify;

import cn.jiguang.verifysdk.api.AuthPageEventListener;

import com.ixvavel.sixninexiu.common.AppConfig;

class AuthPageListener extends AuthPageEventListener {

    final OneKeyLoginManager manager;

    AuthPageListener(OneKeyLoginManager manager) {
        this.manager = manager;
    }

    // 6、7 分别对应隐私协议勾选与取消勾选
    @Override
    public void onEvent(int cmd, String msg) {
        // Any other event code leaves both values unchanged.
        if (cmd == 6) {
            manager.privacyChecked = true;
            AppConfig.getInstance().setPrivicyEnable(true);
        } else if (cmd == 7) {
            manager.privacyChecked = false;
            AppConfig.getInstance().setPrivicyEnable(false);
        }
    }
}
