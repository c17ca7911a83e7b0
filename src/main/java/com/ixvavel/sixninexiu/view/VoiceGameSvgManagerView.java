package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays the voice-room game animations over the room: the action readies the views (prepareView),
 * then follows the playback as the animation's callback. The first and second animations of a game
 * round each have their action (VoiceGameSvgFirstTask / VoiceGameSvgSecondTask), which tells the
 * caller the animation is showing.
 */
public class VoiceGameSvgManagerView extends FrameLayout {

    public VoiceGameSvgManagerView(Context context) {
        this(context, null);
    }

    public VoiceGameSvgManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_voice_game_svg_manager, this, true);
    }

    public void play(SVGAVideoEntity item, VoiceGameSvgAction action) {
        SVGAImageView svg = findViewById(R.id.voiceGameSvg);
        action.prepareView();
        svg.setCallback(action);
        svg.setVideoItem(item);
        svg.startAnimation();
    }

    public void playFirst(SVGAVideoEntity item, Function1<Boolean, Unit> callback) {
        play(item, new VoiceGameSvgFirstTask(this, callback));
    }

    public void playSecond(SVGAVideoEntity item, Function1<Boolean, Unit> callback) {
        play(item, new VoiceGameSvgSecondTask(this, callback));
    }
}
