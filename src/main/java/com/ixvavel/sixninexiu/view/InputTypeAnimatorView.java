package com.ixvavel.sixninexiu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The input-type button beside the chat input: it grows to mBt_animator_input_width in a short
 * animation (InputTypeWidthListener reports the end), and resetAnimation folds it back.
 */
public class InputTypeAnimatorView extends FrameLayout {
    public int mBt_animator_input_width;
    private ValueAnimator widthAnimator;

    public InputTypeAnimatorView(Context context) {
        this(context, null);
    }

    public InputTypeAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBt_animator_input_width = ViewUtils.dp2px(context, 60);
    }

    /** Grows the target to mBt_animator_input_width; endCallback runs when it gets there. */
    public void startAnimation(View target, Function1<View, Unit> endCallback) {
        cancel();
        widthAnimator = ValueAnimator.ofInt(Math.max(target.getWidth(), 0), mBt_animator_input_width);
        widthAnimator.setDuration(200);
        widthAnimator.addUpdateListener(new InputTypeWidthListener(this, widthAnimator, target, endCallback));
        widthAnimator.start();
    }

    /** Stops a running animation and folds the children back to their own width. */
    public void resetAnimation() {
        cancel();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            child.setLayoutParams(child.getLayoutParams());
        }
    }

    private void cancel() {
        if (widthAnimator != null) {
            widthAnimator.cancel();
            widthAnimator = null;
        }
    }
}
