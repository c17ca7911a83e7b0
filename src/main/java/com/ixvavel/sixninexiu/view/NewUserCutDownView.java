/*
 * Builds a framed button from two text views: a centred label and a small hot mark pinned to the
 * top-end corner, which starts hidden. Callers toggle the mark with showHotIcon and hideHotIcon,
 * replace the label with setTimeWhenLoginOut, and register a Kotlin function that runs on each tap
 * of the frame.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The home page's new-user offer button: a label with a "hot" mark that the offer broadcasts show
 * and hide; after logout it shows the text given. A tap goes to the listener.
 */
public class NewUserCutDownView extends FrameLayout {
    private final TextView label;
    private final TextView hotIcon;
    /**
     * Null until setOnNewUserClick is called; taps before then do nothing.
     */
    private Function0<Unit> onNewUserClick;

    public NewUserCutDownView(Context context) {
        this(context, null);
    }

    public NewUserCutDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setText("新人福利");
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hotIcon = new TextView(context);
        hotIcon.setText("HOT");
        hotIcon.setTextSize(9);
        hotIcon.setTextColor(0xFFFF3366);
        // Starts hidden; only showHotIcon reveals it.
        hotIcon.setVisibility(GONE);
        addView(hotIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The listener sits on the frame itself, so a tap on the label or the mark reaches
        // onNewUserClick.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after construction, or replaced
                // later, is the one that runs.
                if (onNewUserClick != null) {
                    onNewUserClick.invoke();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns taps into no-ops.
     */
    public void setOnNewUserClick(Function0<Unit> listener) {
        onNewUserClick = listener;
    }

    public void showHotIcon() {
        hotIcon.setVisibility(VISIBLE);
    }

    public void hideHotIcon() {
        hotIcon.setVisibility(GONE);
    }

    /**
     * Overwrites the default label, and nothing here puts the default text back.
     */
    public void setTimeWhenLoginOut(String text) {
        label.setText(text);
    }
}
