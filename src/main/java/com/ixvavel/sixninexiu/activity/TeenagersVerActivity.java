/*
 * Checks the guardian password before a teen-mode sign-in or sign-out goes on. initViews reads the
 * three ints given to start back from the intent. Once the input equals the stored password, they
 * are returned unchanged in the "action_teenagers_is_login" broadcast and the page closes. A wrong
 * or empty input only shows a toast and keeps the page open.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * Guardian password check while teen mode is on, before a sign-in or sign-out. The right password
 * (the one teen mode was turned on with, AppConfig.getTeenagersPassword) is answered with the
 * broadcast "action_teenagers_is_login" carrying showType, loginType and fromType back to the
 * screen that asked, which goes on from there.
 */
public class TeenagersVerActivity extends BaseActivity {

    private int showType;
    private int loginType;
    private int fromType;
    private EditText etPassword;

    public static void start(Context context, boolean newTask, int showType) {
        // Short form for callers that have only a showType; loginType and fromType are sent as 0.
        start(context, newTask, showType, 0, 0);
    }

    public static void start(Context context, boolean newTask, int showType, int loginType, int fromType) {
        Intent intent = new Intent(context, TeenagersVerActivity.class);
        intent.putExtra("showType", showType);
        intent.putExtra("loginType", loginType);
        intent.putExtra("fromType", fromType);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_teenagers_ver);
    }

    @Override
    protected void initViews() {
        // Missing extras read as 0, which matches the defaults of the short start.
        showType = getIntent().getIntExtra("showType", 0);
        loginType = getIntent().getIntExtra("loginType", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        etPassword = findViewById(R.id.et_teen_password);
        findViewById(R.id.bt_teen_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String password = etPassword.getText().toString().trim();
        // Empty input gets its own message instead of the wrong-password one.
        if (TextUtils.isEmpty(password)) {
            ToastUtil2.show(this, "请输入密码");
            return;
        }
        // TextUtils.equals accepts null, so when no password is stored, any non-empty input is
        // rejected as wrong.
        if (!TextUtils.equals(password, AppConfig.getInstance().getTeenagersPassword())) {
            ToastUtil2.show(this, "密码错误");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        bundle.putInt("loginType", loginType);
        bundle.putInt("fromType", fromType);
        // The receiver gets exactly the values this page was started with. For example, start(ctx,
        // false, 2, 1, 3) answers with showType 2, loginType 1 and fromType 3.
        BroadcastManager.getInstance().sendBroadcast("action_teenagers_is_login", bundle);
        finish();
    }

    @Override
    protected String getActStatisticsTag() {
        return TeenagersVerActivity.class.getSimpleName();
    }
}
