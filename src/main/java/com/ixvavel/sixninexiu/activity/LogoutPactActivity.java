/*
 * Sends the account-deletion request only after the agreement box is ticked. On a 200 answer it
 * clears the local user data, opens the confirmation screen and closes itself.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * The account-deletion agreement (from LogoutRuleActivity). Agreeing sends the deletion request;
 * once the server took it the user is signed out here and LogoutRequestSuccessActivity says what
 * happens next.
 */
public class LogoutPactActivity extends BaseActivity {

    private CheckBox cbPact;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_logout_pact);
    }

    @Override
    protected void initViews() {
        cbPact = findViewById(R.id.cb_logout_pact);
        findViewById(R.id.bt_logout_apply).setOnClickListener(v -> apply());
    }

    private void apply() {
        if (!cbPact.isChecked()) {
            ToastUtil2.show(this, "请先阅读并同意《注销协议》");
            return;
        }
        AccountApi.post(AccountApi.URL_LOGOUT_APPLY, AccountApi.userParams(), (code, message, data) -> {
            // The answer may arrive after the user has left, and a finishing activity ignores it.
            if (isFinishing()) {
                return;
            }
            if (code != 200) {
                // The server's message is preferred, and an empty one falls back to a generic
                // failure text.
                ToastUtil2.show(this, TextUtils.isEmpty(message) ? "注销申请失败" : message);
                return;
            }
            // User data is cleared before the next screen opens, and finish keeps back from
            // returning to this agreement.
            RoomNavigator.clearUserData();
            startActivity(new Intent(this, LogoutRequestSuccessActivity.class));
            finish();
        });
    }

    @Override
    protected String getActStatisticsTag() {
        return LogoutPactActivity.class.getSimpleName();
    }
}
