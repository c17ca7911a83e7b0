package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * A dialog shown in one of several types (0 = the default one). Its button (DialogTypeClickListener)
 * shows the default page again, or switches back to type 0 from any other.
 */
public class TypeDialogHelper {
    static int currentType;

    public interface OnTypeChangeListener {
        void onTypeChanged(int type);
    }

    private final BaseDialog dialog;
    private final OnTypeChangeListener listener;

    public TypeDialogHelper(BaseDialog dialog, OnTypeChangeListener listener) {
        this.dialog = dialog;
        this.listener = listener;
        dialog.setOnClickCallback(new DialogTypeClickListener(this));
    }

    void showDefault() {
        currentType = 0;
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    void switchType(int type) {
        currentType = type;
        if (listener != null) {
            listener.onTypeChanged(type);
        }
    }
}
