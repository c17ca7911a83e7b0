package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays a dynamic emoticon (phiz) of a chat message as an SVGA animation. The messages whose
 * emoticons were asked for are kept by key, so the parse listener (PhizSvgaParseListener) can take
 * the played emoticon's type when its picture is ready.
 */
public class PhizSVGAView extends FrameLayout {
    private final String logTag = "PhizSVGAView";
    /** Emoticon key → the chat message that sent it. */
    final Map<String, Object> cacheEmojy = new HashMap<>();
    private int emotionType;

    public PhizSVGAView(Context context) {
        this(context, null);
    }

    public PhizSVGAView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static String getLogTag(PhizSVGAView view) {
        return view.logTag;
    }

    static void setEmotionType(PhizSVGAView view, int type) {
        view.emotionType = type;
    }

    /** The type of the emoticon last played. */
    public int getEmotionType() {
        return emotionType;
    }

    /** Plays the emoticon asset emotionKey of message in svgaView; loadingView's tag records whether it parsed. */
    public void playPhiz(ChatMessage message, String emotionKey, SVGAImageView svgaView, SVGAImageView loadingView) {
        cacheEmojy.put(emotionKey, message);
        new SVGAParser(getContext()).decodeFromAssets(emotionKey,
                new PhizSvgaParseListener(svgaView, this, emotionKey, loadingView));
    }
}
