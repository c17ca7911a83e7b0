package com.ixvavel.sixninexiu.common.event;

/**
 * The owner of a short video as its "more" menu (delete / save) calls it back.
 */
public interface BroadcastReceiverListener {
    void deleteVideo();

    void downloadVideo();
}
