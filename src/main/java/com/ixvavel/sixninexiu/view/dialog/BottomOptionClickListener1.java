/*
 * Click handler for the second option of the publish-type popup: it reports index 1 to the
 * optional callback, then dismisses the popup whether or not a callback was given.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class BottomOptionClickListener1 implements View.OnClickListener {
    final PublishTypePopup host;
    final Function1 callback;

    BottomOptionClickListener1(PublishTypePopup host, Function1 callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(1);
        }
        this.host.dismiss();
    }
}
