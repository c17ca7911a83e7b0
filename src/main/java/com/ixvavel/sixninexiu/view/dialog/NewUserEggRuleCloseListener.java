/*
 * Close button of NewUserEggRuleDialog; it dismisses the dialog on every tap.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NewUserEggRuleCloseListener implements View.OnClickListener {
    final NewUserEggRuleDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    NewUserEggRuleCloseListener(NewUserEggRuleDialog dialog) {
        this.dialog = dialog;
    }
}
