package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * Account security: the bound phone, the login password and account deletion, each opening its
 * own screen. Callers open it through AccountSecurityActivity.Companion.startActivity(context).
 */
public class AccountSecurityActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void startActivity(Context context) {
            context.startActivity(new Intent(context, AccountSecurityActivity.class));
        }
    }

    private TextView tvPhone;
    private TextView tvPassword;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_security);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("账号与安全");
        tvPhone = findViewById(R.id.tv_phone_state);
        tvPassword = findViewById(R.id.tv_password_state);
        findViewById(R.id.layout_bind_phone).setOnClickListener(v ->
                AccountBindPhoneActivity.Companion.startActivity(this, AccountBindPhoneActivity.TYPE_BIND));
        findViewById(R.id.layout_password).setOnClickListener(v -> {
            UserBase user = AppGlobals.currentUser;
            if (user == null) {
                return;
            }
            if (user.isEditedPwd()) {
                AccountModifyPwdActivity.Companion.startActivity(this);
            } else {
                AccountBindPhoneActivity.Companion.startActivity(this, AccountBindPhoneActivity.TYPE_SET_PASSWORD);
            }
        });
        findViewById(R.id.layout_logout_account).setOnClickListener(v ->
                startActivity(new Intent(this, LogoutRuleActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserBase user = AppGlobals.currentUser;
        String phone = user == null ? null : user.getPhone();
        if (TextUtils.isEmpty(phone)) {
            tvPhone.setText("未绑定 >");
        } else if (phone.length() == 11) {
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7) + " >");
        } else {
            tvPhone.setText(phone + " >");
        }
        tvPassword.setText(user != null && user.isEditedPwd() ? "修改 >" : "设置 >");
    }

    @Override
    protected String getActStatisticsTag() {
        return AccountSecurityActivity.class.getSimpleName();
    }
}
