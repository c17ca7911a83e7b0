package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
 * Changes the signed-in user's password: the old one and the new one twice. Callers open it
 * through AccountModifyPwdActivity.Companion.startActivity(context), the form they use.
 */
public class AccountModifyPwdActivity extends BaseActivity {
    // Not named elsewhere in the code: a plausible path beside auth/findPassword.
    static final String URL_MODIFY_PASSWORD = "https://api.liveapp.example/auth/modifyPassword";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void startActivity(Context context) {
            context.startActivity(new Intent(context, AccountModifyPwdActivity.class));
        }
    }

    private EditText etOld;
    private EditText etPassword;
    private EditText etConfirm;
    private Dialog loading;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_modify_pwd);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("修改密码");
        etOld = findViewById(R.id.et_old_password);
        etPassword = findViewById(R.id.et_password);
        etConfirm = findViewById(R.id.et_password_confirm);
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        if (AppGlobals.currentUser == null) {
            ToastUtil2.show(this, "用户信息异常,请重新登录");
            return;
        }
        String old = etOld.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (old.isEmpty()) {
            ToastUtil2.show(this, "请输入原密码");
            return;
        }
        int check = LoginChecker.check(AppGlobals.currentUser.getUsername(), password);
        if (check != LoginChecker.OK) {
            LoginErrorHandler.show(this, check);
            return;
        }
        if (!password.equals(etConfirm.getText().toString().trim())) {
            ToastUtil2.show(this, "两次输入的密码不一致");
            return;
        }
        NSRequestParams params = AccountApi.userParams();
        params.put("oldpassword", old);
        params.put("password", password);
        if (loading == null) {
            loading = RoomNavigator.createLoadingDialog(this, "请稍候…", false);
        }
        loading.show();
        AccountApi.post(URL_MODIFY_PASSWORD, params, (code, message, data) -> {
            if (isFinishing()) {
                return;
            }
            loading.dismiss();
            if (code != 200) {
                LoginErrorHandler.showError(this, code, message);
                return;
            }
            NineShowApplication.setChangePwd(true);
            ToastUtil2.show(this, "密码修改成功");
            finish();
        });
    }

    @Override
    protected String getActStatisticsTag() {
        return AccountModifyPwdActivity.class.getSimpleName();
    }
}
