/*
 * A centred text button whose visibility callers switch between shown and gone through
 * setViewVisible; it is given a default label only when the layout supplies no text.
 */
package com.ixvavel.sixninexiu.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The "say hello" button on a dynamic (hidden on the user's own dynamics). */
public class DynamicSayHelloView extends AppCompatTextView {

    public DynamicSayHelloView(Context context) {
        this(context, null);
    }

    public DynamicSayHelloView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Text set in the layout XML is already present here, so it wins over the built-in label.
        if (getText().length() == 0) {
            setText("打招呼");
        }
    }

    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
