/*
 * Third option of PersonHelpBottomDialog: it passes index 2 to the dialog's clickType function if
 * one is set, then always dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class PersonHelpThirdOptionListener implements View.OnClickListener {
    final PersonHelpBottomDialog dialog;

    @Override
    public final void onClick(View view) {
        Function1<Integer, kotlin.Unit> clickType = dialog.getClickType();
        if (clickType != null) {
            kotlin.Unit unit = clickType.invoke(2);
        }

        dialog.dismiss();
    }

    PersonHelpThirdOptionListener(PersonHelpBottomDialog dialog) {
        this.dialog = dialog;
    }
}
