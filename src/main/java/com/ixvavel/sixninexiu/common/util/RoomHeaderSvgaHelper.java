/*
 * Downloads and decodes the SVGA animation at a chat message's special path and, once decoding
 * completes, shows the given view and starts it playing. Instances come only from create. play can
 * be called once per message, and each call builds its own parser.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/** Plays the room-header animation a chat message names (its special path) over the room. */
public class RoomHeaderSvgaHelper {
    private final Activity activity;
    private final SVGAImageView svgaView;
    private final RoomInfo roomInfo;

    private RoomHeaderSvgaHelper(Activity activity, SVGAImageView svgaView, RoomInfo roomInfo) {
        this.activity = activity;
        this.svgaView = svgaView;
        this.roomInfo = roomInfo;
    }

    public static RoomHeaderSvgaHelper create(Activity activity, SVGAImageView svgaView, RoomInfo roomInfo) {
        return new RoomHeaderSvgaHelper(activity, svgaView, roomInfo);
    }

    public void play(ChatMessage message) {
        // A missing view, a null message or an empty path returns before any download starts.
        if (svgaView == null || message == null || TextUtils.isEmpty(message.getSpecialPath())) {
            return;
        }
        try {
            // decodeFromURL works asynchronously, so play returns before the animation is shown.
            // The view is only made visible inside onComplete.
            new SVGAParser(activity).decodeFromURL(new URL(message.getSpecialPath()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svgaView.setVisibility(View.VISIBLE);
                    svgaView.setVideoItem(videoItem);
                    svgaView.startAnimation();
                }

                // A failed download or decode is ignored, and the view keeps its current
                // visibility.
                @Override
                public void onError() {
                }
            }, null);
        } catch (java.net.MalformedURLException e) {
            // Only a path that java.net.URL cannot parse reaches this log line, and nothing is
            // shown to the user.
            LogUtil.d("RoomHeaderSvgaHelper", "bad url " + message.getSpecialPath());
        }
    }
}
