/*
 * Drives one speech recognizer from a press-and-hold button in a bottom sheet. Touch down clears
 * the shared result map, blanks the text and starts listening with a fresh HoldListener; touch up
 * or cancel stops listening. HoldListener animates the wave itself and forwards results and errors
 * to whatever RecognizerDialogListener was set. The result map and the listener belong to the
 * caller and must be set before a press, or clearing and forwarding are skipped. Dismissing
 * cancels any recognition still running.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.SpeechInputWaveView;

import java.util.HashMap;

/**
 * Voice input at the bottom of the live room: hold the button to speak, the wave moves while the
 * recognizer hears speech, and the recognized text is shown. A new press starts a new sentence
 * (the result pieces map is cleared). Results go to the result listener (VoiceInputHelper), which
 * joins them and hands the text back through setVoiceContent().
 */
public class VoiceBottomDialog extends Dialog {
    private final SpeechRecognizer recognizer;
    private final BaseAnchorView settings;
    private RecognizerDialogListener resultListener;
    /**
     * The result listener fills this map; this dialog only clears it at each press, and skips that
     * while the map is unset.
     */
    private HashMap<String, String> results;
    private TextView contentView;
    private TextView holdButton;
    private SpeechInputWaveView waveView;

    public VoiceBottomDialog(Activity activity, int theme, SpeechRecognizer recognizer, BaseAnchorView settings) {
        super(activity, theme);
        this.recognizer = recognizer;
        this.settings = settings;
    }

    public void setResultListener(RecognizerDialogListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setHashMap(HashMap<String, String> results) {
        this.results = results;
    }

    /**
     * The views are null until onCreate, so text that arrives before the dialog is shown is
     * dropped; the final piece also restores the button's idle label.
     */
    public void setVoiceContent(String content, boolean isLast) {
        if (contentView != null) {
            contentView.setText(content);
        }
        if (isLast && holdButton != null) {
            holdButton.setText("按住 说话");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_bottom);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Pinned to the bottom edge, full width and only as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentView = findViewById(R.id.voice_content);
        waveView = findViewById(R.id.voice_wave);
        holdButton = findViewById(R.id.voice_hold_button);
        holdButton.setOnTouchListener(this::onHoldTouch);
    }

    /**
     * Always returns true, so the button keeps receiving the rest of the gesture after the down
     * event.
     */
    private boolean onHoldTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With no recognizer, the press is consumed with a toast and no listening starts;
                // the later up event still resets the label and the wave.
                if (recognizer == null) {
                    ToastUtil2.showToast(getContext(), "语音输入初始化失败!");
                    return true;
                }
                if (results != null) {
                    results.clear();
                }
                contentView.setText("");
                holdButton.setText("松开 结束");
                // A non-success code is turned into readable text through SpeechError, and the
                // button keeps its pressed label until release.
                int ret = recognizer.startListening(new HoldListener());
                if (ret != ErrorCode.SUCCESS) {
                    ToastUtil2.showToast(getContext(), new SpeechError(ret).getPlainDescription(false));
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel counts as a release, so a gesture taken over by a parent still stops
            // listening; stopListening ends capture, unlike cancel in dismiss, which abandons the
            // session.
            case MotionEvent.ACTION_CANCEL:
                holdButton.setText("按住 说话");
                waveView.stopWave();
                if (recognizer != null) {
                    recognizer.stopListening();
                }
                break;
        }
        return true;
    }

    @Override
    public void dismiss() {
        // Ends any session still running, so recognition does not go on after the dialog closes.
        if (recognizer != null) {
            recognizer.cancel();
        }
        super.dismiss();
    }

    /** One press: the wave follows speech, results and errors go to the result listener. */
    private class HoldListener implements RecognizerListener {
        /**
         * Volume levels are ignored; the wave only starts and stops with the beginning and end of
         * speech.
         */
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
            waveView.startWave();
        }

        @Override
        public void onEndOfSpeech() {
            waveView.stopWave();
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            if (resultListener != null) {
                resultListener.onResult(result, isLast);
            }
        }

        @Override
        public void onError(SpeechError error) {
            // The wave is stopped here too, because an error can end the session without
            // onEndOfSpeech.
            waveView.stopWave();
            if (resultListener != null) {
                resultListener.onError(error);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    }
}
