/*
 * Starts AnimView playback of the file at the stored path. The AnimView is fetched from the gift
 * view only when the task runs. If it is null, playback is skipped without any error.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import com.tencent.qgame.animplayer.AnimView;

import java.io.File;

final class PlayAnimTask implements Runnable {

    final LiveRoomGiftView view;
    final String path;

    PlayAnimTask(LiveRoomGiftView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public final void run() {
        File file = new File(path);
        AnimView animView = LiveRoomGiftView.getAnimView(view);
        if (animView != null) {
            animView.startPlay(file);
        }
    }
}
