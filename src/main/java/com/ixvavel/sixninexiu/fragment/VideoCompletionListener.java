/*
 * Loops the discovery fragment's video. When playback completes, the view is rewound to 0 and
 * started again, as long as the fragment still has a video view.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ijkplayer.widget.media.IjkVideoViewNew;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoCompletionListener implements IMediaPlayer.OnCompletionListener {
    final DiscoveryDynamicFragment fragment;

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        IjkVideoViewNew videoView = fragment.videoView;
        if (videoView != null) {
            videoView.seekTo(0);
            videoView.start();
        }
    }

    VideoCompletionListener(DiscoveryDynamicFragment fragment) {
        this.fragment = fragment;
    }
}
