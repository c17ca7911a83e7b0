package com.ixvavel.sixninexiu.activity;

import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;

/**
 * Tells the user the account was banned (extra "universalBean"): nickname, beauty number, reason
 * and when the ban ends. The IM sign-out has already happened.
 */
public class BanUiverActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ban_uiver);
    }

    @Override
    protected void initViews() {
        BanUniversalBean bean = (BanUniversalBean) getIntent().getSerializableExtra("universalBean");
        if (bean != null) {
            ((TextView) findViewById(R.id.ban_tv_user)).setText(bean.getNickName() + "（" + bean.getBeatyNumber() + "）");
            ((TextView) findViewById(R.id.ban_tv_reason)).setText("封禁理由：" + bean.getBanReason());
            ((TextView) findViewById(R.id.ban_tv_time)).setText("解封时间：" + bean.getUnBlockTime());
        }
        findViewById(R.id.ban_tv_confirm).setOnClickListener(v -> finish());
    }
}
