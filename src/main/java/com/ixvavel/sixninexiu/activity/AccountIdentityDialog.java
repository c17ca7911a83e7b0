package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * Shown when the server refuses an action until the account's identity is checked (answer codes
 * 9002 and 9003): the server's message and a button that closes it.
 */
public class AccountIdentityDialog extends Dialog {

    /** Java callers open it as AccountIdentityDialog.Companion.showDialog(context, code, message). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** Shows the dialog for the answer code and message and returns it. */
        public AccountIdentityDialog showDialog(Context context, String code, String message) {
            AccountIdentityDialog dialog = new AccountIdentityDialog(context, code, message);
            dialog.show();
            return dialog;
        }
    }

    public AccountIdentityDialog(Context context, String code, String message) {
        super(context);
        setContentView(R.layout.dialog_account_identity);
        ((TextView) findViewById(R.id.tv_identity_message)).setText(TextUtils.isEmpty(message) ? "请先完成身份验证" : message);
        findViewById(R.id.tv_identity_ok).setOnClickListener(v -> dismiss());
    }
}
