/*
 * First option of PersonHelpBottomDialog: it passes index 0 to the dialog's clickType function if
 * one is set, then always dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class PersonHelpFirstOptionListener implements View.OnClickListener {
    final PersonHelpBottomDialog dialog;

    @Override
    public final void onClick(View view) {
        Function1<Integer, kotlin.Unit> clickType = dialog.getClickType();
        if (clickType != null) {
            kotlin.Unit unit = clickType.invoke(0);
        }

        dialog.dismiss();
    }

    PersonHelpFirstOptionListener(PersonHelpBottomDialog dialog) {
        this.dialog = dialog;
    }
}
