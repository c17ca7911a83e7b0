package com.ixvavel.sixninexiu.common.util;

/** The play-end dialog's follow answer: the button turns to 已关注 and the fan count goes up. */
class PlayEndListener implements FollowManager.FollowCallback {
    final PlayEndDialog dialog;

    PlayEndListener(PlayEndDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFollowResult(boolean followed, boolean success, String message) {
        if (!success) {
            return;
        }
        dialog.followed = followed;
        dialog.fansNum += followed ? 1 : -1;
        dialog.fansCountText.setText("关注人数：" + dialog.fansNum);
        dialog.updateFollowButton(followed);
    }
}
