package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The on/off switch of the personal center's stealth row. It only shows the state it is given;
 * the row's click decides what to do with {@link #getCurrentStatus()}.
 */
public class PersonCenterToggleImageView extends AppCompatImageView {
    private boolean status;

    public PersonCenterToggleImageView(Context context) {
        this(context, null);
    }

    public PersonCenterToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGiftStatus(false);
    }

    public void setGiftStatus(boolean on) {
        status = on;
        setImageResource(on ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    public boolean getCurrentStatus() {
        return status;
    }
}
