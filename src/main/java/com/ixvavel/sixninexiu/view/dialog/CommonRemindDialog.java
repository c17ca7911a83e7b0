package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;

/** A question with two buttons (left, right), told to an OnClickCallback; either button closes it. */
public class CommonRemindDialog extends CurrencyDialog {

    public interface OnClickCallback {
        void onLeftClick();

        void onRightClick();
    }

    public static CommonRemindDialog create(Context context) {
        CommonRemindDialog dialog = new CommonRemindDialog(context);
        dialog.show();
        return dialog;
    }

    public CommonRemindDialog(Context context) {
        super(context);
    }

    /** Texts of the left and the right button. */
    @Override
    public CommonRemindDialog setText(String left, String right) {
        super.setText(left, right);
        return this;
    }

    @Override
    public CommonRemindDialog setTitleText(String title) {
        super.setTitleText(title);
        return this;
    }

    public CommonRemindDialog setOnClickCallback(OnClickCallback callback) {
        super.setOnClickCallback(type -> {
            if (type == 1) {
                callback.onLeftClick();
            } else {
                callback.onRightClick();
            }
        });
        return this;
    }
}
