package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The room's chat panel container; refresh() lays it out again after its content changed. */
public class ChatPanel extends FrameLayout {
    public ChatPanel(Context context) {
        super(context);
    }

    public ChatPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }
}
