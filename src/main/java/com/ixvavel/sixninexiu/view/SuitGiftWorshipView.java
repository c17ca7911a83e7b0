package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The place over the room where a suit-gift "worship" animation shows. */
public class SuitGiftWorshipView extends FrameLayout {
    public SuitGiftWorshipView(Context context) {
        super(context);
    }

    public SuitGiftWorshipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
