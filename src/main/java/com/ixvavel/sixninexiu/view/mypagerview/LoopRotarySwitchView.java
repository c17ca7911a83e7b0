/*
 * Lays the children out on a ring by translation, scale and Z instead of by layout position.
 * place() works out each child's spot from angle and its index, and it runs on every layout pass
 * and every animation frame. rotateTo animates angle to a target, and place reports the deepest
 * child as selected, but only when that child changes. Item indexes are fixed when each child is
 * added, and the rotation handler is stopped when the view leaves its window.
 */
package com.ixvavel.sixninexiu.view.mypagerview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A carousel: the children stand on a ring seen from the front, the front one largest. angle turns
 * the ring; with auto rotation on, a RotationHandler turns it one item every few seconds in
 * autoRotateDirection. A tap on a child reports it; reaching a new front child reports it too.
 */
public class LoopRotarySwitchView extends FrameLayout {

    public enum AutoScrollDirection {
        left, right
    }

    /**
     * The number of children, refreshed on every add.
     */
    int itemCount;
    float angle;
    AutoScrollDirection autoRotateDirection = AutoScrollDirection.left;
    private final RotationHandler rotationHandler = new RotationHandler(this, 3000);
    private ValueAnimator animator;
    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Starts at -1 so that the first place() always reports a selection.
     */
    private int selectedIndex = -1;

    public LoopRotarySwitchView(Context context) {
        this(context, null);
    }

    public LoopRotarySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setAutoRotateDirection(AutoScrollDirection direction) {
        autoRotateDirection = direction;
    }

    public void setAutoRotation(boolean autoRotation) {
        rotationHandler.setRunning(autoRotation);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        itemCount = getChildCount();
        // The click index is the child count minus one at the moment the child was added, captured
        // once.
        final int index = itemCount - 1;
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index, v);
                }
            }
        });
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    /** Turns the ring to the given angle in a short animation. */
    public void rotateTo(float target, Animator.AnimatorListener listener) {
        // Cancelling first keeps the old animation from writing angle alongside the new one.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current angle, even where a cancelled animation left it part way.
        animator = ValueAnimator.ofFloat(angle, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                place();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private void place() {
        if (itemCount == 0) {
            return;
        }
        // The radius is a third of the width, so a child swings up to that far left or right of
        // its laid-out place.
        float radius = getWidth() / 3f;
        // Starts below any cosine, so the first child always becomes the front to begin with;
        // equal depths keep the lower index.
        float frontDepth = -2;
        int front = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = getChildAt(i);
            // Children are spaced evenly round the ring. Example with 4 children and angle 0:
            // child 0 has depth 1, scale 1 and x 0; child 1 sits at 90 degrees with x equal to
            // radius and scale 0.8; child 2 has depth -1 and scale 0.6.
            double rad = Math.toRadians(angle + i * 360f / itemCount);
            float depth = (float) Math.cos(rad);
            // The scale runs linearly from 0.6 at the back (depth -1) to 1.0 at the front (depth
            // 1).
            float scale = 0.6f + 0.4f * (depth + 1) / 2;
            child.setTranslationX((float) (radius * Math.sin(rad)));
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Setting translationZ to the depth makes nearer children draw over farther ones.
            child.setTranslationZ(depth);
            if (depth > frontDepth) {
                frontDepth = depth;
                front = i;
            }
        }
        if (front != selectedIndex) {
            selectedIndex = front;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(front, getChildAt(front));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops auto rotation so it no longer drives the view once it is detached.
        rotationHandler.setRunning(false);
    }
}
