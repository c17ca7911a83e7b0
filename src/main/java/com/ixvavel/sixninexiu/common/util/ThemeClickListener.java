/*
 * Opens an input dialog titled for a custom theme through PlayState.showInputDialog, passing the
 * stored context and the TextView this listener was built with.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

class ThemeClickListener implements View.OnClickListener {
    final Context mContext;
    final TextView mContent;

    ThemeClickListener(Context context, TextView textView) {
        this.mContext = context;

        this.mContent = textView;
    }

    @Override
    public void onClick(View v) {
        PlayState.showInputDialog(this.mContext, this.mContent, "自定义主题");
    }
}
