/*
 * Handler callback for a DiscoveryDynamicFragment's list of dynamics that handles two message
 * kinds. Message 0 plays one item's short video in the IjkVideoViewNew carried in obj and records
 * that view and position on the fragment. Message 1 asks DynamicVoicePlayer to preload a range of
 * items by dynamic id. Both read fragment.dynamics by index, so the arguments must be positions in
 * that list.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.danikula.videocache.HttpProxyCacheServer;
import com.ijkplayer.widget.media.IjkVideoViewNew;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer;
import com.ixvavel.sixninexiu.bean.Dynamic;

class ShortVideoMessageHandler implements Handler.Callback {
    final DiscoveryDynamicFragment fragment;

    ShortVideoMessageHandler(DiscoveryDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // what 0: play the short video of the item at arg1 in the view passed as obj
        if (message.what == 0 && this.fragment.dynamics != null && message.arg1 < this.fragment.dynamics.size() && this.fragment.dynamics.get(message.arg1) != null && ((Dynamic)this.fragment.dynamics.get(message.arg1)).getShortvideo() != null) {
            // Voice playback is stopped before the video starts, so the two do not play at once.
            DynamicVoicePlayer.INSTANCE.stop();
            this.fragment.videoView = (IjkVideoViewNew)message.obj;
            this.fragment.playingPosition = message.arg1;
            this.fragment.videoView.setRender(1);
            HttpProxyCacheServer cacheServer = NineShowApplication.getProxyCacheServer();
            // The remote video URL goes through the shared proxy cache server, and the view plays
            // the proxy URL that it returns.
            this.fragment.videoView.setVideoPath(cacheServer.getProxyUrl(((Dynamic)this.fragment.dynamics.get(message.arg1)).getShortvideo().getVideoUrl()));
            this.fragment.videoView.seekTo(0);
            this.fragment.videoView.start();
            this.fragment.videoView.setVisibility(View.VISIBLE);
            // Playback completion is reported to the fragment's own completionListener.
            this.fragment.videoView.setOnCompletionListener(this.fragment.completionListener);
        }

        // what 1: handle the items from arg1 to arg2
        if (message.what == 1 && this.fragment.dynamics != null && message.arg1 >= 0 && message.arg1 < this.fragment.dynamics.size() && message.arg2 >= 0 && message.arg2 < this.fragment.dynamics.size()) {
            for(int position = message.arg1; position <= message.arg2; ++position) {
                DynamicVoicePlayer.INSTANCE.preload(((Dynamic)this.fragment.dynamics.get(position)).getDynamicid());
            }
        }

        // Returning true for every message means the Handler's own handleMessage is never called,
        // even for unknown what values.
        return true;
    }
}
