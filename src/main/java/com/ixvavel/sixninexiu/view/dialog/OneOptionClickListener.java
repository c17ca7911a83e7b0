/*
 * Reports option 1 to the option dialog's click callback when one is set, then dismisses the
 * dialog in every case, so a missing callback still closes it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 第一个按钮点击事件
 */
final class OneOptionClickListener implements View.OnClickListener {
    final OptionDialog dialog;


    OneOptionClickListener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function1<Integer, Unit> listener = dialog.getOnOptionClick();
        if (listener != null) {
            listener.invoke(1);
        }
        dialog.dismiss();
    }
}
