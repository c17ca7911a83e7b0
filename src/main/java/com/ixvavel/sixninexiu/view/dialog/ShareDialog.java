package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.ShareHelper2;

/**
 * Shares a live room: a list of platforms (QQ, WeChat, moments, QQ zone, Weibo); the one picked
 * gets the room's share link.
 */
public class ShareDialog {
    private static final String[] PLATFORMS = {"QQ好友", "微信好友", "微信朋友圈", "QQ空间", "新浪微博"};

    public static AlertDialog create(Activity activity, RoomInfo roomInfo, String roomId) {
        final String data = shareData(roomInfo, roomId);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(PLATFORMS, (d, which) -> ShareHelper2.share(activity, which + 1, data))
                .create();
        dialog.show();
        return dialog;
    }

    /** The room's share link: the share info's url, else the room's share url, else its id. */
    private static String shareData(RoomInfo roomInfo, String roomId) {
        if (roomInfo != null && roomInfo.getShare() != null && roomInfo.getShare().getUrl() != null) {
            return roomInfo.getShare().getUrl();
        }
        if (roomInfo != null && roomInfo.getShareUrl() != null) {
            return roomInfo.getShareUrl();
        }
        return roomId;
    }
}
