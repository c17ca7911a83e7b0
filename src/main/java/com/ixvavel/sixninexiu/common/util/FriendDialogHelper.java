package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * The anchor's setting whether PK invitations from friends are received (receiveFriendPk 1 = yes),
 * read from the server by PkStatusResponseHandler.
 */
public class FriendDialogHelper {
    /** The anchor's friend-PK setting (path not named in the code). */
    private static final String URL_PK_SETTING = "https://api.showroom.example/live/roompk/getPkSetting";

    final Context context;
    int receiveFriendPk;

    public FriendDialogHelper(Context context) {
        this.context = context;
    }

    public void load() {
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient2.getInstance().get(URL_PK_SETTING, params, new PkStatusResponseHandler(this));
    }

    public boolean isReceiveFriendPk() {
        return receiveFriendPk == 1;
    }
}
