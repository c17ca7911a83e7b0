package com.ixvavel.sixninexiu.lib.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** An image button that shows the touch ripple unless the layout gives it a background. */
public class RippleImageButton extends ImageButton {

    public RippleImageButton(Context context) {
        this(context, null);
    }

    public RippleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (getBackground() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackgroundBorderless});
            setBackground(a.getDrawable(0));
            a.recycle();
        }
    }
}
