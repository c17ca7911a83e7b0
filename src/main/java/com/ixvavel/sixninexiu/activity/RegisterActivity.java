/*
 * Registers by phone. The send-code link asks AccountApi for a code of type 1, and register checks
 * the inputs locally, posts mobile, code, password and type, then saves and signs in the returned
 * user. Checks run in order: phone and password through LoginChecker, then a non-empty code, then
 * matching passwords, and the first failure is shown and stops the submit.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;
import com.ixvavel.sixninexiu.login.LoginRequest;

/**
 * Phone number registration (extras: type 1, isfromliveroom, isfromLogin). A registered user is
 * signed in and saved like an account sign-in, and the screen ends with result 20, which the
 * screen that started it (request 20) passes on.
 */
public class RegisterActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPasswordConfirm;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_phone);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("手机注册");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);
        TextView sendCode = findViewById(R.id.tv_send_code);
        // Passes the trimmed phone, code type 1 and the link view itself to sendCode.
        sendCode.setOnClickListener(v -> AccountApi.sendCode(this, etPhone.getText().toString().trim(), 1, sendCode));
        ((TextView) findViewById(R.id.bt_submit)).setText("注册");
        findViewById(R.id.bt_submit).setOnClickListener(this::register);
    }

    private void register(View v) {
        String mobile = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Any result other than LoginChecker.OK is turned into a message by LoginErrorHandler.
        int check = LoginChecker.check(mobile, password);
        if (check != LoginChecker.OK) {
            LoginErrorHandler.show(this, check);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil2.show(this, "请输入验证码");
            return;
        }
        if (!password.equals(etPasswordConfirm.getText().toString().trim())) {
            ToastUtil2.show(this, "两次输入的密码不一致");
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        // Without a type extra, the request sends 1.
        params.put("type", String.valueOf(getIntent().getIntExtra("type", 1)));
        AccountApi.post(AccountApi.URL_REGISTER, params, (answer, message, data) -> {
            // An answer that reaches a finishing screen is dropped.
            if (isFinishing()) {
                return;
            }
            // Only a 200 answer is parsed. A 200 whose data yields no user is reported as a server
            // error rather than with the server's message.
            UserBase user = answer == 200 ? LoginRequest.parseUserBase(data) : null;
            if (user == null) {
                LoginErrorHandler.showError(this, answer, answer == 200 ? "服务器异常" : message);
                return;
            }
            // The password and mobile are saved with the user under THIRD_OWN, and the two
            // login-changed flags are then raised.
            NineShowApplication.accountManager.saveLoginInfo(user, password, mobile, LoginRequest.THIRD_OWN);
            AccountManager.loginChanged = true;
            NineShowApplication.setLoginStateChanged(true);
            ToastUtil2.show(this, "注册成功");
            BroadcastManager.getInstance().sendBroadcast("action_login_success", 1048581, null);
            // Result 20 with an empty intent tells the starting screen that registration
            // succeeded.
            setResult(20, new Intent());
            finish();
        });
    }

    @Override
    protected String getActStatisticsTag() {
        return RegisterActivity.class.getSimpleName();
    }
}
