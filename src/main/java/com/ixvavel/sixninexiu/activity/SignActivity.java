/*
 * Shows how many days of this week are signed (the size of signData.date) and lets the user sign
 * in for today. initViews reads the extra and fills the labels. The sign button closes the page at
 * once when today is already signed (status 1); otherwise it calls SignUtil, whose callback closes
 * the page with RESULT_OK on success, or shows a toast and leaves the page open on failure.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SignDataNew;
import com.ixvavel.sixninexiu.common.util.SignUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * Daily sign-in page (extra "SignCellInfo": SignDataNew). The button signs in through SignUtil;
 * the page closes with RESULT_OK once signed, and the main screen's startup chain goes on.
 */
public class SignActivity extends BaseActivity {
    private SignDataNew signData;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign);
    }

    @Override
    protected void initViews() {
        signData = (SignDataNew) getIntent().getSerializableExtra("SignCellInfo");
        // A missing extra and a null date list both count as 0 days. When days is above 0,
        // signData and its list are known to be non-null, so the join below can use them.
        int days = signData != null && signData.date != null ? signData.date.size() : 0;
        ((TextView) findViewById(R.id.tv_sign_days)).setText("本周已签到 " + days + " 天");
        if (days > 0) {
            ((TextView) findViewById(R.id.tv_sign_dates)).setText(TextUtils.join("  ", signData.date));
        }
        if (signData != null && signData.getSignStatus() == 1) {
            ((TextView) findViewById(R.id.tv_sign_in)).setText("今日已签到");
        }
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_sign_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already signed today: the page closes without calling setResult, so the caller
                // sees the same result as after pressing back.
                if (signData != null && signData.getSignStatus() == 1) {
                    finish();
                    return;
                }
                SignUtil.getInstance().signIn(new SignUtil.SignInCallback() {
                    @Override
                    public void onSuccess(String msgInfo) {
                        // An empty server message falls back to the default success text.
                        ToastUtil2.show(SignActivity.this, TextUtils.isEmpty(msgInfo) ? "签到成功" : msgInfo);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil2.show(SignActivity.this, "签到失败，请稍后重试");
                    }
                });
            }
        });
    }
}
