/*
 * Sizes the account-hide dialog's llHide and llOnLine rows. It takes the dialog's current width,
 * removes 48 dp, and gives each row half of what is left.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewUtils;

/**
 * 按弹窗宽度平分 llHide 与 llOnLine 的宽度
 */
final class AccountHideLayoutRunnable implements Runnable {
    final AccountHideBottomDialog dialog;


    AccountHideLayoutRunnable(AccountHideBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // For example, if the dialog is 1080 px wide and 48 dp comes to 144 px, 936 px remain and
        // each row gets 468 px. Integer division drops any odd pixel.
        int mWidth = (this.dialog.getWidth() - ViewUtils.dp2px(this.dialog.getContext(), 48));
        LinearLayout llHide = (LinearLayout) this.dialog.findViewById(R.id.llHide);
        ViewGroup.LayoutParams layoutParams = llHide.getLayoutParams();
        layoutParams.width = (mWidth / 2);
        llHide.setLayoutParams(layoutParams);
        LinearLayout llOnLine = (LinearLayout) this.dialog.findViewById(R.id.llOnLine);
        ViewGroup.LayoutParams layoutParams2 = llOnLine.getLayoutParams();
        layoutParams2.width = (mWidth / 2);
        llOnLine.setLayoutParams(layoutParams2);
    }
}
