package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

/**
 * Follows a user and tells the callback whether the user is followed now (true only when the
 * server answered 200).
 */
public class AttentionHelper {

    public interface AttentionCallback {
        void onAttentionChanged(boolean isAttention);
    }

    public static void follow(String uid, final AttentionCallback callback) {
        AnchorRequestManager.getInstance().changeFollow(uid, 1, (code, msg) -> {
            if (code != 200) {
                RoomNavigator.showToast(msg);
            }
            callback.onAttentionChanged(code == 200);
        });
    }
}
