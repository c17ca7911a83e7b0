/*
 * Turns each added item into a single-line TextView that slides from one view width right of its
 * place to one width left over eight seconds, then is removed. clear stops and drops every line at
 * once, and release also hides the layer.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.DanmuItem;

/** The room's danmaku layer: each item flies once across it from right to left as "name: text". */
public class XCDanmuView extends RelativeLayout {
    /**
     * Flight time in milliseconds, fixed whatever the distance, so a wider view makes lines move
     * faster.
     */
    private static final long FLY_MS = 8000L;

    public XCDanmuView(Context context) {
        super(context);
    }

    public XCDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItem(DanmuItem item) {
        if (item == null) {
            return;
        }
        final TextView line = new TextView(getContext());
        line.setText(item.posterName + ": " + item.postContent);
        line.setSingleLine(true);
        addView(line);
        // Before the first layout getWidth() is 0, so the screen width is used instead. On a 1080
        // px wide screen the line moves from x+1080 to x-1080.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        TranslateAnimation fly = new TranslateAnimation(width, -width, 0, 0);
        fly.setDuration(FLY_MS);
        fly.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted to run after the animation-end callback returns, instead
                // of changing the children from inside it.
                post(() -> removeView(line));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        line.startAnimation(fly);
    }

    public void addDanmu(DanmuItem item) {
        addItem(item);
    }

    public void clear() {
        // Each running animation is cleared before the views are removed.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }

    public void release() {
        clear();
        setVisibility(View.GONE);
    }
}
