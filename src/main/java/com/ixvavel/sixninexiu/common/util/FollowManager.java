package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

/** Follows or unfollows an anchor and tells its callback how it went. */
public class FollowManager {

    /** Hears the answer of a follow / unfollow. */
    public interface FollowCallback {
        void onFollowResult(boolean followed, boolean success, String message);
    }

    private FollowCallback callback;

    public void setFollowCallback(FollowCallback callback) {
        this.callback = callback;
    }

    /** Follows uid, or unfollows it when cancel is set. */
    public void follow(Activity activity, String uid, boolean cancel) {
        AnchorRequestManager.getInstance().changeFollow(uid, cancel ? 2 : 1, (code, msg) -> {
            if (code != 200) {
                ToastUtil2.show(activity, msg);
            }
            if (callback != null) {
                callback.onFollowResult(!cancel, code == 200, msg);
            }
        });
    }
}
