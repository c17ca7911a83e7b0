/*
 * Shows a one-button notice on top of BaseDialog: getContentView supplies the layout, initView
 * puts the deletion date into the message, and initEvents makes the confirm button close the
 * dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/** Tells that the account can't sign in because its deletion was requested at applytime. */
public class NotLoginDialog extends BaseDialog {
    private final String applytime;

    public NotLoginDialog(Activity activity, String applytime) {
        super(activity);
        // applytime goes into the message exactly as passed, so its format is whatever the caller
        // supplies.
        this.applytime = applytime;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_not_login;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(
                "该账号已于" + applytime + "申请注销，注销期间无法登录。");
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
