package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The place over the room where a suit-gift tip shows. */
public class SuitGiftTipView extends FrameLayout {
    public SuitGiftTipView(Context context) {
        super(context);
    }

    public SuitGiftTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
