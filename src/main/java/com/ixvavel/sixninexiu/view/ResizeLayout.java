package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout (unless the layout names an orientation) that tells its listener when the
 * soft keyboard resizes it: a shrink by more than a quarter of the screen height is the keyboard
 * showing (with its height), growing back is the keyboard hiding; any other size change is a plain
 * layout change.
 */
public class ResizeLayout extends LinearLayout {

    public interface ResizeLayoutListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();

        default void onLayoutChanged() {
        }
    }

    private ResizeLayoutListener listener;

    public ResizeLayout(Context context) {
        this(context, null);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setOnKeyboardShowListener(ResizeLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold) {
            listener.onKeyboardShow(oldh - h);
        } else if (h - oldh > threshold) {
            listener.onKeyboardHide();
        } else {
            listener.onLayoutChanged();
        }
    }
}
