/*
 * On each click it passes the UpdateChecker, the box's ImageView and the opposite of the checker's
 * ignoreChecked flag to UpdateChecker.access$11800. Each click therefore asks for the state
 * flipped from the current one.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.ImageView;

/** Toggles the update dialog's "ignore this version" box. */
class IgnoreClickListener implements View.OnClickListener {
    final UpdateChecker checker;
    final ImageView ignoreView;

    IgnoreClickListener(UpdateChecker checker, ImageView ignoreView) {
        this.checker = checker;
        this.ignoreView = ignoreView;
    }

    @Override
    public void onClick(View v) {
        UpdateChecker.access$11800(checker, ignoreView, !checker.ignoreChecked);
    }
}
