/*
 * Forwards a click on an anchor row to the AnchorAdapter's anchor-click callback, passing the
 * AnchorInfo captured when the listener was built. The callback is read at click time, and nothing
 * happens when none is set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class AnchorClickListener implements View.OnClickListener {
    final AnchorAdapter owner;
    final AnchorInfo anchorInfo;

    AnchorClickListener(AnchorAdapter owner, AnchorInfo anchorInfo) {
        this.owner = owner;
        this.anchorInfo = anchorInfo;
    }

    @Override
    public final void onClick(View view) {
        Function1<AnchorInfo, Unit> listener = owner.getOnAnchorClick();
        if (listener != null) {
            listener.invoke(anchorInfo);
        }
    }
}
