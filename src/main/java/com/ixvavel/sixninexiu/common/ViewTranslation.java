package com.ixvavel.sixninexiu.common;

import android.view.View;

/**
 * Moves a view by an offset from its laid-out place: of(view).translate(x, y).
 */
public class ViewTranslation {
    private final View view;

    private ViewTranslation(View view) {
        this.view = view;
    }

    public static ViewTranslation of(View view) {
        return new ViewTranslation(view);
    }

    public ViewTranslation translate(float x, float y) {
        view.setTranslationX(x);
        view.setTranslationY(y);
        return this;
    }
}
