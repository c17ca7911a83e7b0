/*
 * Adds nothing to NestedScrollView; both constructors pass straight to it, so it scrolls and nests
 * as the library view does.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The personal center's scrolling body; a plain NestedScrollView. */
public class CustomNestedScrollView extends NestedScrollView {
    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
