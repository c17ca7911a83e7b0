/*
 * Handles the answer to the blacklist question. Only a confirm, with a user logged in, posts the
 * logged-in user's uid and token, with the chosen user as touid, to the add-blacklist address. The
 * reply goes to BlackListResponseHandler.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/** The blacklist question: confirm (type 2) adds the user to the blacklist. */
class BlacklistConfirmCallback implements BaseDialog.ClickTypeListener {
    private static final String URL_ADD_BLACK = "https://api.liveapp.example/user/black/addBlack";

    final PersonalDialogManager manager;
    final long userId;
    final Activity activity;

    BlacklistConfirmCallback(PersonalDialogManager manager, long userId, Activity activity) {
        this.manager = manager;
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    public void onClickType(int type) {
        // Any other button, or no logged-in user (so no uid or token to send), ends here without a
        // request.
        if (type != 2 || AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        params.put("token", AppGlobals.currentUser.getToken());
        // touid names the user being blacklisted and is sent as text, like uid.
        params.put("touid", String.valueOf(userId));
        HttpClient2.getInstance().post(URL_ADD_BLACK, params, new BlackListResponseHandler(1));
    }
}
