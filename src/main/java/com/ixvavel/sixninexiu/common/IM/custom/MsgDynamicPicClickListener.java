/*
 * Forwards a picture tap to the adapter's onPicClick callback. The callback is read at click time,
 * so one set after creation is used, and a null callback makes the tap do nothing.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class MsgDynamicPicClickListener implements View.OnClickListener {
    final MsgDynamicPicAdapter adapter;

    @Override
    public final void onClick(View it) {
        Function0<Unit> callback = this.adapter.getOnPicClick();
        if (callback != null) {
            Unit unit = callback.invoke();
        }

    }

    MsgDynamicPicClickListener(MsgDynamicPicAdapter $outer) {
        this.adapter = $outer;
    }
}
