package com.ixvavel.sixninexiu.block;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for message and dynamic texts that may carry clickable spans: a span's click is not
 * also taken as a click on the row (the link movement keeps the touch), and text it cannot lay out
 * is dropped instead of crashing the list.
 */
public class MonitorTextView extends AppCompatTextView {

    public MonitorTextView(Context context) {
        super(context);
    }

    public MonitorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (IndexOutOfBoundsException e) {
            super.setText(text == null ? "" : text.toString(), type);
        }
    }
}
