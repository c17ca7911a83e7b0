/*
 * Reports option 2 to the option dialog's click callback when one is set, then dismisses the
 * dialog in every case, just as the first-option listener does.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class TwoOptionClickListener implements View.OnClickListener {
    final OptionDialog dialog;


    TwoOptionClickListener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function1<Integer, Unit> listener = dialog.getOnOptionClick();
        if (listener != null) {
            listener.invoke(2);
        }
        dialog.dismiss();
    }
}
