/*
 * Forwards a click on a title view to NewUserPayAdapter's title-click callback with the holder's
 * layout position. The position is read at click time, so it reflects where the row sits now.
 * Nothing happens when no callback is set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class NewUserPayClickListener implements View.OnClickListener {
    final NewUserPayAdapter owner;
    final BaseViewHolder holder;


    NewUserPayClickListener(NewUserPayAdapter owner, BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Function1<Integer, Unit> listener = owner.getTitleClickListener();
        if (listener != null) {
            listener.invoke(holder.getLayoutPosition());
        }
    }
}
