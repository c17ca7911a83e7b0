package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * The dynamic detail page's scroll view; a tap on it (a touch that did not scroll) is reported, so
 * the page can close the keyboard and the face panel.
 */
public class DynamicNestedScrollView extends NestedScrollView {

    public interface OnScrollViewClickListener {
        void onScrollViewClick();
    }

    private final int touchSlop;
    private float downX;
    private float downY;
    private OnScrollViewClickListener clickListener;

    public DynamicNestedScrollView(Context context) {
        this(context, null);
    }

    public DynamicNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollViewClick(OnScrollViewClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && clickListener != null
                && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
            clickListener.onScrollViewClick();
        }
        return super.dispatchTouchEvent(ev);
    }
}
