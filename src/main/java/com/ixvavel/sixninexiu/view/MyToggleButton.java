package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An on/off switch of the effect settings: a tap flips it and tells the listener the new state.
 * It starts on, as the effects do.
 */
public class MyToggleButton extends AppCompatImageView {

    public interface OnToggleListener {
        void onGiftToggled(boolean checked);
    }

    private boolean checked = true;
    private OnToggleListener listener;

    public MyToggleButton(Context context) {
        this(context, null);
    }

    public MyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
        setOnClickListener(v -> {
            checked = !checked;
            show();
            if (listener != null) {
                listener.onGiftToggled(checked);
            }
        });
    }

    public void setOnToggleStateChangeListener(OnToggleListener listener) {
        this.listener = listener;
    }

    private void show() {
        setImageResource(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }
}
