package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * Shown instead of signing in when the account has asked to be deleted (applytime: when it asked).
 */
public class NotLoginDialog extends BaseDialog {

    private final String applytime;

    public NotLoginDialog(Activity activity, String applytime) {
        super(activity);
        this.applytime = applytime;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_not_login;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_not_login_content)).setText(
                "您的账号已于" + applytime + "申请注销，注销审核期间无法登录。如需撤销注销申请，请联系客服。");
        findViewById(R.id.tv_not_login_confirm).setOnClickListener(v -> dismiss());
    }
}
