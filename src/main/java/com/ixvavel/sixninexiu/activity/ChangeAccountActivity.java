/*
 * Lets a signed-in user give the shown account a password. The submit button hands the two trimmed
 * fields to PasswordPresenter, which calls back through the PasswordView methods here to toast,
 * show or hide the loading dialog and close the screen. The presenter is created in initViews, so
 * no submit can reach it before the views exist.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.setpassword.presenter.PasswordPresenter;
import com.ixvavel.sixninexiu.setpassword.view.PasswordView;

/**
 * Sets the account of a one-key registered user who never changed the password: shows the account
 * name and sets its password through setpassword's PasswordPresenter (checks) and PasswordModel
 * (request); afterwards settings offer "修改密码" instead.
 */
public class ChangeAccountActivity extends BaseActivity implements PasswordView {
    private EditText etPassword;
    private EditText etConfirm;
    private Dialog loading;
    private PasswordPresenter presenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_change_account);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("设置帐号");
        TextView account = findViewById(R.id.tv_account);
        // With no current user the label shows only the prefix and an empty name.
        account.setText("帐号：" + (AppGlobals.currentUser == null ? "" : AppGlobals.currentUser.getUsername()));
        etPassword = findViewById(R.id.et_password);
        etConfirm = findViewById(R.id.et_password_confirm);
        presenter = new PasswordPresenter(this);
        findViewById(R.id.bt_submit).setOnClickListener(v -> presenter.submitPassword(
                etPassword.getText().toString().trim(), etConfirm.getText().toString().trim()));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil2.show(this, msg);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            // Created on first use and reused for later requests.
            if (loading == null) {
                loading = RoomNavigator.createLoadingDialog(this, "请稍候…", false);
            }
            loading.show();
        } else if (loading != null && !isFinishing()) {
            loading.dismiss();
        }
    }

    @Override
    public void successFinish() {
        // The presenter calls this when the password was set, and closing returns to the screen
        // that opened this one.
        finish();
    }

    @Override
    protected String getActStatisticsTag() {
        return ChangeAccountActivity.class.getSimpleName();
    }
}
