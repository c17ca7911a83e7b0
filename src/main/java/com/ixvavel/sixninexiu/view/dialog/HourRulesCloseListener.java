/*
 * Click handler that dismisses the HourListRulesDialog passed to its constructor, whichever view
 * was clicked.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class HourRulesCloseListener implements View.OnClickListener {
    final HourListRulesDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    HourRulesCloseListener(HourListRulesDialog hourListRulesDialog) {
        this.dialog = hourListRulesDialog;
    }
}
