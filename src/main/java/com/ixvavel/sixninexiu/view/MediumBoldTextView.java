package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView drawn in a medium bold weight (a thin fake-bold stroke over the regular face). */
public class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(Context context) {
        this(context, null);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStrokeWidth(0.8f);
        getPaint().setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
    }
}
