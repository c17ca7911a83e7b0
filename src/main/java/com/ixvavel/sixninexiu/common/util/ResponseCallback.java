/*
 * Completion callback for an AppConfig mode-change request. It clears the requesting flag, and on
 * status 200 or 409 stores the requested mode globally, optionally refreshes, applies the mode,
 * reloads mic users for modes 0 and 1, and notifies the listener.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.http.HttpHelper;

class ResponseCallback
        implements HttpHelper.DataCallback {

    final AppConfig owner;
    final int mode;
    final int flag;

    ResponseCallback(AppConfig owner, int mode, int flag) {
        this.owner = owner;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public void getData(int what, String raw) {
        // Cleared before the status check, so it is reset on failure too.
        owner.isRequesting = false;
        if (what == 200 || what == 409) {
            AppConfig.currentMode = mode;
            // Only a flag of 1 triggers owner.refresh, and that runs before applyMode.
            if (flag == 1) {
                owner.refresh();
            }
            owner.applyMode(AppConfig.currentMode);
            if (AppConfig.currentMode == 0 || AppConfig.currentMode == 1) {
                VoiceMicHelper.refreshMicUsers(String.valueOf(owner.roomInfo.getRid()));
            }
            if (owner.listener != null) {
                // setOpened fires only for mode 1; onModeChanged gets false for mode 0 and true
                // for any other mode.
                if (mode == 1) {
                    owner.listener.setOpened(true);
                }
                if (mode == 0) {
                    owner.listener.onModeChanged(AppConfig.currentMode, false);
                } else {
                    owner.listener.onModeChanged(AppConfig.currentMode, true);
                }
            }
        }
    }
}
