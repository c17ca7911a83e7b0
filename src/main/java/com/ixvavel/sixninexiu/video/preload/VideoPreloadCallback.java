/*
 * Cleans up after a preload finishes: onFinish removes the listener from the url's future, if the
 * loader still holds one, and then from the loader itself.
 */
package com.ixvavel.sixninexiu.video.preload;

class VideoPreloadCallback
        implements PreloadListener
        .PreloadCallback {
    final VideoPreLoadManager loader;
    final String url;
    final PreloadListener listener;

    VideoPreloadCallback(
            VideoPreLoadManager loader,
            String url,
            PreloadListener listener) {
        this.loader = loader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        VideoPreLoadFuture future = loader.getFuture(url);
        if (future != null) {
            future.removeListener(listener);
        }
        loader.removeListener(listener);
    }
}
