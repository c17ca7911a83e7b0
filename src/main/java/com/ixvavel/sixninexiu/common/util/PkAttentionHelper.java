package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * Whether the viewer follows the PK opponent: asks the server (PkAttentionResponseHandler) and
 * shows the follow button only while not followed.
 */
public class PkAttentionHelper {
    /** The follow state towards one user (path not named in the code). */
    private static final String URL_IS_FOLLOW = "https://api.liveapp.example/user/attention/getIsFollow";

    private final View followButton;
    private boolean followed;

    public PkAttentionHelper(View followButton) {
        this.followButton = followButton;
    }

    public void load(String uid) {
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("touid", uid);
        HttpClient2.getInstance().get(URL_IS_FOLLOW, params, new PkAttentionResponseHandler(this));
    }

    public boolean isFollowed() {
        return followed;
    }

    void setFollowed(boolean followed) {
        this.followed = followed;
        if (followButton != null) {
            followButton.setVisibility(followed ? View.GONE : View.VISIBLE);
        }
    }
}
