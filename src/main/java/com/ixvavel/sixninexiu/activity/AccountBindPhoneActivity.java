package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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
 * Phone number screens of the account, by extra type: 0 binds a phone number to the signed-in
 * account; 3 sets a password for an account that has none and 4 finds a password, both as a new
 * password for the phone number confirmed by an SMS code. Callers open it through
 * AccountBindPhoneActivity.Companion.startActivity(context, type), the form they use.
 */
public class AccountBindPhoneActivity extends BaseActivity {

    public static final int TYPE_BIND = 0;
    public static final int TYPE_SET_PASSWORD = 3;
    public static final int TYPE_FIND_PASSWORD = 4;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void startActivity(Context context, int type) {
            context.startActivity(new Intent(context, AccountBindPhoneActivity.class).putExtra("type", type));
        }
    }

    private int type;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPasswordConfirm;
    private Dialog loading;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_phone);
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", TYPE_BIND);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);
        TextView title = findViewById(R.id.title);
        if (type == TYPE_SET_PASSWORD) {
            title.setText("设置密码");
        } else if (type == TYPE_FIND_PASSWORD) {
            title.setText("找回密码");
        } else {
            title.setText("绑定手机");
            etPassword.setVisibility(View.GONE);
            etPasswordConfirm.setVisibility(View.GONE);
        }
        TextView sendCode = findViewById(R.id.tv_send_code);
        sendCode.setOnClickListener(v -> AccountApi.sendCode(this, etPhone.getText().toString().trim(), type, sendCode));
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String mobile = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (mobile.length() != 11) {
            ToastUtil2.show(this, "请输入正确的手机号");
            return;
        }
        if (code.isEmpty()) {
            ToastUtil2.show(this, "请输入验证码");
            return;
        }
        NSRequestParams params = AccountApi.userParams();
        params.put("mobile", mobile);
        params.put("code", code);
        String url;
        if (type == TYPE_BIND) {
            url = AccountApi.URL_BIND_MOBILE;
        } else {
            int check = LoginChecker.check(mobile, password);
            if (check != LoginChecker.OK) {
                LoginErrorHandler.show(this, check);
                return;
            }
            if (!password.equals(etPasswordConfirm.getText().toString().trim())) {
                ToastUtil2.show(this, "两次输入的密码不一致");
                return;
            }
            params.put("password", password);
            url = AccountApi.URL_FIND_PASSWORD;
        }
        showLoading(true);
        AccountApi.post(url, params, (answer, message, data) -> {
            showLoading(false);
            if (isFinishing()) {
                return;
            }
            if (answer != 200) {
                LoginErrorHandler.showError(this, answer, message);
                return;
            }
            if (type == TYPE_BIND) {
                if (AppGlobals.currentUser != null && NineShowApplication.accountManager != null) {
                    AppGlobals.currentUser.setPhone(mobile);
                    NineShowApplication.accountManager.saveUser(AppGlobals.currentUser);
                }
                ToastUtil2.show(this, "绑定成功");
            } else {
                if (type == TYPE_SET_PASSWORD) {
                    NineShowApplication.setChangePwd(true);
                }
                ToastUtil2.show(this, "密码设置成功");
            }
            setResult(RESULT_OK);
            finish();
        });
    }

    private void showLoading(boolean show) {
        if (show) {
            if (loading == null) {
                loading = RoomNavigator.createLoadingDialog(this, "请稍候…", false);
            }
            loading.show();
        } else if (loading != null && loading.isShowing() && !isFinishing()) {
            loading.dismiss();
        }
    }

    @Override
    protected String getActStatisticsTag() {
        return AccountBindPhoneActivity.class.getSimpleName();
    }
}
