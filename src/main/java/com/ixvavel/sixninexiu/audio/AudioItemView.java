package com.ixvavel.sixninexiu.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A dynamic's voice clip: shows its length; a tap plays it (or stops it when playing) through the
 * feeds' one voice player.
 */
public class AudioItemView extends AppCompatTextView {

    private String url;
    private int duration;

    public AudioItemView(Context context) {
        this(context, null);
    }

    public AudioItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(v -> toggle());
    }

    public void setAudio(String url, int duration) {
        this.url = url;
        this.duration = duration;
        showState(false);
    }

    /** The say-hello screen's name for setAudio (a freshly recorded clip's file). */
    public void setData(String path, int duration) {
        setAudio(path, duration);
    }

    /** Stops the clip if it plays and forgets it. */
    public void reset() {
        if (url != null) {
            DynamicVoicePlayer.INSTANCE.stop(url.hashCode());
        }
        url = null;
        duration = 0;
        showState(false);
    }

    private void toggle() {
        long id = url == null ? 0 : url.hashCode();
        if (DynamicVoicePlayer.INSTANCE.isPlaying(id)) {
            DynamicVoicePlayer.INSTANCE.stop(id);
            showState(false);
        } else {
            showState(true);
            DynamicVoicePlayer.INSTANCE.play(id, url, () -> {
                showState(false);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    private void showState(boolean playing) {
        setText((playing ? "■ " : "▶ ") + duration + "\"");
    }
}
