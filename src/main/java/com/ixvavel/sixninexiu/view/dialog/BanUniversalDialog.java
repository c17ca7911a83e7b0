/*
 * The ban notice is built only through the static create factory, since the constructor is
 * private. create sets the layout, stops a touch outside from closing the dialog, fills the texts
 * from the bean and wires the copy and close buttons to listener objects that hold the dialog. The
 * dialog is returned unshown, so the caller must show it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;

/**
 * Tells the user that the account is banned: nickname, beauty number (with a copy button), the
 * reason and when the ban ends; the close button dismisses it.
 */
public class BanUniversalDialog extends Dialog {
    final Context context;

    private BanUniversalDialog(Context context) {
        super(context);
        this.context = context;
    }

    public static BanUniversalDialog create(Activity activity, BanUniversalBean bean) {
        BanUniversalDialog dialog = new BanUniversalDialog(activity);
        dialog.setContentView(R.layout.dialog_ban_universal);
        dialog.setCanceledOnTouchOutside(false);
        // With a null bean the texts keep their layout defaults, but the buttons are still wired.
        // When the beauty number is empty, the uid is shown in its place.
        if (bean != null) {
            ((TextView) dialog.findViewById(R.id.tv_ban_nickname)).setText(bean.getNickName());
            ((TextView) dialog.findViewById(R.id.tv_ban_number)).setText(
                    TextUtils.isEmpty(bean.getBeatyNumber()) ? bean.getUid() : bean.getBeatyNumber());
            ((TextView) dialog.findViewById(R.id.tv_ban_reason)).setText(bean.getBanReason());
            ((TextView) dialog.findViewById(R.id.tv_ban_time)).setText(bean.getUnBlockTime());
        }
        dialog.findViewById(R.id.tv_ban_copy).setOnClickListener(new CopyClickListener(dialog));
        dialog.findViewById(R.id.tv_ban_close).setOnClickListener(new BanDialogDismissListener(dialog));
        return dialog;
    }
}
