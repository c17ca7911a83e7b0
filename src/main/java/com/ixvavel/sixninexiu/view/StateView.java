/*
 * Builds a spinner and a message text in code, both centred. Every public show call goes through
 * one private method, which records the state and decides which child, if any, is visible. Empty
 * and error share the message text, each with its own default wording and top image. The content
 * state hides the whole view.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * Stands over a list and shows its state: loading (a spinner), empty or error (a text with an
 * image; a tap on it asks the OnRefreshListener to load again), or content (the view is gone).
 */
public class StateView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefreshView();
    }

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    private final ProgressBar progressBar;
    private final TextView messageView;
    private OnRefreshListener onRefreshListener;
    private int state = STATE_CONTENT;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xff999999);
        // Gap between the top image and the text is 10 dp scaled by density; for example, 30 px at
        // density 3.
        messageView.setCompoundDrawablePadding((int) (10 * getResources().getDisplayMetrics().density));
        // The tap is wired in every state, but the text is visible only for empty and error, so
        // only those reach the listener. With no listener set, a tap does nothing.
        messageView.setOnClickListener(v -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefreshView();
            }
        });
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the content state, so the view stays gone until a caller asks for loading,
        // empty or error.
        showContent();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public int getState() {
        return state;
    }

    public void showLoading() {
        show(STATE_LOADING, null, 0);
    }

    public void showContent() {
        show(STATE_CONTENT, null, 0);
    }

    public void showEmpty() {
        showEmpty("暂无内容");
    }

    public void showEmptyView(String text) { showEmpty(text); }

    public void showEmpty(String text) {
        showEmpty(text, R.drawable.icon_empty_box);
    }

    public void showEmpty(String text, int imageRes) {
        show(STATE_EMPTY, text, imageRes);
    }

    /** An error text; a tap on it reloads. */
    public void showError(String text) {
        show(STATE_ERROR, text, R.drawable.ic_content_empty);
    }

    public void showErrorView(String text) {
        showError(text);
    }

    public void showError() {
        showError("加载失败，点击重试");
    }

    public void showLoadFailed() {
        showError();
    }

    public void showNoNetwork() {
        showNoNetwork(getResources().getString(R.string.empty_no_network));
    }

    public void showNoNetwork(String text) {
        showError(text);
    }

    private void show(int newState, String text, int imageRes) {
        state = newState;
        // Content hides the whole overlay. Every other state shows it and leaves the children
        // below to decide what appears.
        setVisibility(newState == STATE_CONTENT ? GONE : VISIBLE);
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        boolean message = newState == STATE_EMPTY || newState == STATE_ERROR;
        messageView.setVisibility(message ? VISIBLE : GONE);
        // Text and image are replaced only for empty and error. Loading and content leave the old
        // message in place, hidden.
        if (message) {
            messageView.setText(text);
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        }
    }
}
