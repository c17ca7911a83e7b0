/*
 * Turns teen mode on or off behind a 4-character guardian password kept in AppConfig. confirm
 * first checks the length. If the mode is on, the input must match the stored password, and then
 * both the mode and the password are cleared; if it is off, the input is stored and the mode is
 * turned on. Either way the page broadcasts "action_teenagers_state" and closes.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * Teen mode (青少年模式), opened from settings and from the teen hall: while off, a 4-digit guardian
 * password turns it on (AppConfig.setTeenagersPassword, setChildrenModle); while on, the same
 * password turns it off. Either way "action_teenagers_state" tells the screens that show it.
 */
public class TeenagersAcitvity extends BaseActivity {

    private EditText etPassword;

    /**
     * newTask adds FLAG_ACTIVITY_NEW_TASK, which a caller needs when context is not an Activity.
     */
    public static void start(Context context, boolean newTask) {
        Intent intent = new Intent(context, TeenagersAcitvity.class);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_teenagers);
    }

    @Override
    protected void initViews() {
        boolean on = AppConfig.getInstance().isChildrenModle();
        ((TextView) findViewById(R.id.tv_teen_state)).setText(on ? "青少年模式已开启" : "青少年模式未开启");
        ((TextView) findViewById(R.id.bt_teen_switch)).setText(on ? "关闭青少年模式" : "开启青少年模式");
        etPassword = findViewById(R.id.et_teen_password);
        findViewById(R.id.bt_teen_switch).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // The input is trimmed, so "1234 " counts as 4 characters. Only the length is checked, not
        // that the characters are digits.
        String password = etPassword.getText().toString().trim();
        if (password.length() != 4) {
            ToastUtil2.show(this, "请输入4位密码");
            return;
        }
        AppConfig config = AppConfig.getInstance();
        if (config.isChildrenModle()) {
            // The input must match the password stored when the mode was turned on. A wrong one
            // leaves the mode on and the page open.
            if (!TextUtils.equals(password, config.getTeenagersPassword())) {
                ToastUtil2.show(this, "密码错误");
                return;
            }
            config.setChildrenModle(false);
            // The stored password is removed along with the mode, and the next switch-on stores a
            // new one.
            config.setTeenagersPassword(null);
            ToastUtil2.show(this, "青少年模式已关闭");
        } else {
            config.setTeenagersPassword(password);
            config.setChildrenModle(true);
            ToastUtil2.show(this, "青少年模式已开启");
        }
        // Sent only after AppConfig is updated, so a receiver that reads isChildrenModle sees the
        // new state.
        BroadcastManager.getInstance().sendBroadcast("action_teenagers_state");
        finish();
    }

    @Override
    protected String getActStatisticsTag() {
        return TeenagersAcitvity.class.getSimpleName();
    }
}
