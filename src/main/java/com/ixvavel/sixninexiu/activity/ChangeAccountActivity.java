package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

/**
 * Sets the account of a one-key registered user who never changed the password: shows the account
 * name and sets its password (the same request as setpassword's PasswordModel); afterwards settings
 * offer "修改密码" instead.
 */
public class ChangeAccountActivity extends BaseActivity {
    static final String URL_SET_PASSWORD = "https://api.liveapp.example/user/setPassword";

    private EditText etPassword;
    private EditText etConfirm;
    private Dialog loading;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_change_account);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("设置帐号");
        TextView account = findViewById(R.id.tv_account);
        account.setText("帐号：" + (AppGlobals.currentUser == null ? "" : AppGlobals.currentUser.getUsername()));
        etPassword = findViewById(R.id.et_password);
        etConfirm = findViewById(R.id.et_password_confirm);
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        if (AppGlobals.currentUser == null) {
            ToastUtil2.show(this, "用户信息异常,请重新登录");
            return;
        }
        String password = etPassword.getText().toString().trim();
        String confirm = etConfirm.getText().toString().trim();
        int check = LoginChecker.checkLogin(AppGlobals.currentUser.getUsername(), password);
        if (check != LoginChecker.OK) {
            LoginErrorHandler.show(this, check);
            return;
        }
        if (!password.equals(confirm)) {
            ToastUtil2.show(this, "两次输入的密码不一致");
            return;
        }
        NSRequestParams params = AccountApi.userParams();
        params.put("password", password);
        params.put("repassword", confirm);
        if (loading == null) {
            loading = RoomNavigator.createLoadingDialog(this, "请稍候…", false);
        }
        loading.show();
        AccountApi.post(URL_SET_PASSWORD, params, (code, message, data) -> {
            if (isFinishing()) {
                return;
            }
            loading.dismiss();
            if (code != 200) {
                ToastUtil2.show(this, TextUtils.isEmpty(message) ? "修改失败" : message);
                return;
            }
            NineShowApplication.setChangePwd(true);
            ToastUtil2.show(this, "设置密码成功");
            finish();
        });
    }

    @Override
    protected String getActStatisticsTag() {
        return ChangeAccountActivity.class.getSimpleName();
    }
}
