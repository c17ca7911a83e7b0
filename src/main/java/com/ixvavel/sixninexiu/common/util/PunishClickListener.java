/*
 * Opens an edit dialog titled "自定义惩罚", passing the captured context and TextView to
 * PlayState.showEditDialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

class PunishClickListener implements View.OnClickListener {
    final Context context;
    final TextView textView;
    PunishClickListener(Context ctx, TextView view) {
        context = ctx;
        textView = view;
    }

    @Override
    public void onClick(View paramView) {
        PlayState.showEditDialog(context, textView, "自定义惩罚");
    }
}
