package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.AiScoreBean;

/**
 * The scoring bar of room type 8 over the gift bar: the last score given, and the audience's
 * "apply for the mic" button (applyState 1 / 2 after the server's 401 / 402 answers).
 */
public class AudioManager2 {
    private final Activity activity;
    private final BaseAnchorView anchorView;
    private final ViewGroup container;
    private final int roomType;
    private LinearLayout bar;
    private TextView scoreText;
    View applyView;
    TextView confirmText;
    int applyState;

    public AudioManager2(Activity activity, BaseAnchorView anchorView, ViewGroup container, int roomType) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.container = container;
        this.roomType = roomType;
    }

    private void ensureViews() {
        if (bar != null || activity == null || container == null) {
            return;
        }
        bar = new LinearLayout(activity);
        scoreText = new TextView(activity);
        confirmText = new TextView(activity);
        applyView = confirmText;
        bar.addView(scoreText);
        bar.addView(confirmText);
        container.addView(bar);
        refreshViews();
    }

    public void show() {
        ensureViews();
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }

    public void updateScore(AiScoreBean score) {
        ensureViews();
        if (scoreText != null && score != null) {
            scoreText.setText(String.valueOf(score.getScore()));
        }
    }

    /** Shows the apply button's state: 1 applied, 2 on the mic, else not applied. */
    void refreshViews() {
        if (confirmText == null) {
            return;
        }
        if (applyState == 1) {
            confirmText.setText("已申请");
        } else if (applyState == 2) {
            confirmText.setText("已上麦");
        } else {
            confirmText.setText("申请上麦");
        }
    }

    public void release() {
        if (bar != null && container != null) {
            container.removeView(bar);
        }
        bar = null;
        applyView = null;
        confirmText = null;
    }
}
