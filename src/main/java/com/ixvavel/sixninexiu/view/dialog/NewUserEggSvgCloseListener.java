/*
 * Close tap for NewUserEggSvgDialog. It dismisses only after NewUserEggSvgFinishListener has set
 * canFinish, and taps before that do nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NewUserEggSvgCloseListener implements View.OnClickListener {
    final NewUserEggSvgDialog dialog;

    @Override
    public final void onClick(View view) {
        boolean canFinish = this.dialog.canFinish;
        if (canFinish) {
            this.dialog.dismiss();
        }

    }

    NewUserEggSvgCloseListener(NewUserEggSvgDialog dialog) {
        this.dialog = dialog;
    }
}
