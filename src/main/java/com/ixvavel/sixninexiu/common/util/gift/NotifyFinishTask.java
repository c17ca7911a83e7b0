/*
 * Deferred finish notification. The view's listener is looked up when the task runs, not when it
 * is built, so a null listener means nothing happens.
 */
package com.ixvavel.sixninexiu.common.util.gift;

final class NotifyFinishTask implements Runnable {

    final LiveRoomGiftView view;

    NotifyFinishTask(LiveRoomGiftView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        GiftAnimListener listener = LiveRoomGiftView.getAnimListener(view);
        if (listener != null) {
            listener.onFinished();
        }
    }
}
