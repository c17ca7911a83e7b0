/*
 * Close button of PersonHelpBottomDialog; it dismisses the dialog on every tap.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class PersonHelpCloseListener implements View.OnClickListener {
    final PersonHelpBottomDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    PersonHelpCloseListener(PersonHelpBottomDialog dialog) {
        this.dialog = dialog;
    }
}
