package com.ixvavel.sixninexiu.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The bottom sheets (share, login) whose callers set the window's layout, size and content.
 */
public class ShareAlerDialog extends Dialog {

    public ShareAlerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
