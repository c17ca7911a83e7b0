package com.ixvavel.sixninexiu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The zodiac game's view; its listener hears when the game's animation has finished. */
public class ZodiacView extends FrameLayout {

    public interface OnFinishListener {
        void onFinish();
    }

    public ZodiacView(Context context) {
        super(context);
    }

    public ZodiacView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
