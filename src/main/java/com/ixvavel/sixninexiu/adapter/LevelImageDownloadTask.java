package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.DialogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/**
 * Writes a custom level icon into the image cache dir under fileName, so later chat rows read it
 * from disk. Errors are only logged (by the download).
 */
class LevelImageDownloadTask implements Runnable {
    final LiveRoomChatAdapter adapter;
    final String imgUrl;
    final String fileName;

    LevelImageDownloadTask(LiveRoomChatAdapter adapter, String imgUrl, String fileName) {
        this.adapter = adapter;
        this.imgUrl = imgUrl;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        if (adapter.activity == null) {
            return;
        }
        DialogUtil.downloadImage(RoomNavigator.getImageCacheDir(adapter.activity), imgUrl, fileName, true);
    }
}
