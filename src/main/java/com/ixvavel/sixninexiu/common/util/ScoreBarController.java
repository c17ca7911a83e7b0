/*
 * Builds the scoring bar lazily into the given container on the first show or score update. It
 * keeps the score text and the apply button's text in step with applyState, and fills a score list
 * whose taps go to SelectItemListener. release detaches the bar, and a later show or update builds
 * a new one.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseListAdapter;
import com.ixvavel.sixninexiu.bean.AiScoreBean;
import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;

import java.util.List;

/**
 * The scoring bar of room type 8 over the gift bar: the last score given, and the audience's
 * "apply for the mic" button (applyState 1 / 2 after the server's 401 / 402 answers).
 */
public class ScoreBarController {
    private final Activity activity;
    private final BaseAnchorView anchorView;
    private final ViewGroup container;
    private final int roomType;
    private LinearLayout bar;
    private TextView scoreText;
    /**
     * These are package-private so helpers in this package, such as SelectItemListener, can reach
     * the button, its state and the adapter.
     */
    View applyView;
    TextView confirmText;
    /**
     * 0 until something in the package sets it; refreshViews reads 1 and 2, and any other value
     * shows the not-applied text.
     */
    int applyState;
    ScoreAdapter scoreAdapter;

    public ScoreBarController(Activity activity, BaseAnchorView anchorView, ViewGroup container, int roomType) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.container = container;
        this.roomType = roomType;
    }

    /**
     * Builds only once, since a non-null bar means it is built; with no activity or container
     * nothing is built, and show and updateScore then have no visible effect.
     */
    private void ensureViews() {
        if (bar != null || activity == null || container == null) {
            return;
        }
        bar = new LinearLayout(activity);
        scoreText = new TextView(activity);
        confirmText = new TextView(activity);
        // applyView and confirmText point to one view, so the apply button is the very text that
        // refreshViews sets.
        applyView = confirmText;
        bar.addView(scoreText);
        bar.addView(confirmText);
        container.addView(bar);
        // Sets the button text from applyState right away, so a state set before the bar existed
        // shows on first build.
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

    /**
     * A null score leaves the last shown score in place; score.getScore() is shown as plain text.
     */
    public void updateScore(AiScoreBean score) {
        ensureViews();
        if (scoreText != null && score != null) {
            scoreText.setText(String.valueOf(score.getScore()));
        }
    }

    /** Shows the apply button's state: 1 applied, 2 on the mic, else not applied. */
    void refreshViews() {
        // Before the views exist there is nothing to draw; ensureViews calls this again once they
        // are built.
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

    /** The scores the viewer can give; a tap selects one and the button reads 确认打分 (SelectItemListener). */
    public void showScores(RecyclerView list, List<String> scores) {
        // Each call makes a new adapter, so any earlier selection is lost and no row starts
        // selected.
        scoreAdapter = new ScoreAdapter();
        scoreAdapter.setData(scores);
        scoreAdapter.setOnTitleClickListener(new SelectItemListener(this));
        list.setAdapter(scoreAdapter);
    }

    /** One score a row; the selected one is drawn selected. */
    static class ScoreAdapter extends BaseListAdapter<String> {
        /**
         * -1 matches no position, so no row is drawn selected until setSelectedPosition is called.
         */
        private int selectedPosition = -1;

        void setSelectedPosition(int position) {
            selectedPosition = position;
            // Rebinds every row so the old selection is cleared while the new one is drawn.
            notifyDataSetChanged();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_discovery_title;
        }

        @Override
        public BaseBadgeViewHolder createViewHolder(View view, int viewType) {
            return new BaseBadgeViewHolder(view);
        }

        @Override
        public void bindViewHolder(BaseBadgeViewHolder holder, int position) {
            TextView title = holder.itemView.findViewById(R.id.tv_title);
            // dataList is the list given to setData in showScores.
            title.setText(dataList.get(position));
            title.setSelected(position == selectedPosition);
        }
    }

    public void release() {
        if (bar != null && container != null) {
            container.removeView(bar);
        }
        // Nulled so a later show builds and adds a fresh bar instead of reusing the detached one.
        bar = null;
        applyView = null;
        confirmText = null;
    }
}
