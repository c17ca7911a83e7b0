/*
 * A runnable meant to be posted to a view's queue: run reads the container's layout params, sets
 * their width from the screen width and three fixed dp amounts, and applies the params.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.view.ViewUtils;

/** Gives the new-year rule popup's container the popup's width once the container is laid out. */
final class PopupLayoutTask implements Runnable {
    final ConstraintLayout container;
    final Context context;

    PopupLayoutTask(ConstraintLayout container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // For example, at density 1 on a 360-pixel-wide screen: (360 − 313) / 2 = 23 by integer
        // division, and 23 + 23 + 244 = 290 pixels.
        params.width = (ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(context, 313)) / 2
                + ViewUtils.dpToPx(context, 23) + ViewUtils.dpToPx(context, 244);
        container.setLayoutParams(params);
    }
}
