/*
 * Shows the confirmation screen after an account-deletion request has been submitted. It colours
 * parts of two notices and runs a 30-second countdown. Pressing back, the left button, confirm, or
 * letting the countdown end all call startLogin. startLogin clears the task, starts
 * LoginEntryActivity and stops the countdown.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.media.R;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;

/**
 * 注销申请成功
 */

public class LogoutRequestSuccessActivity extends BaseActivity {
    private TextView mTvCountdown;
    private TextView mTv1;
    private TextView mTv2;
    private CountDownTimer mCountDownTimer;
    private int mColor = Color.parseColor("#666666");

    /**
     * Shared exit path. It cancels the timer so a running countdown cannot call this again after
     * the user has already left.
     */
    private void startLogin() {
        Intent intent = new Intent(this, LoginEntryActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so back
        // from the login screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        NineShowApplication.la = false;
        startActivity(intent);
        mCountDownTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(com.ixvavel.miyu.R.id.left_btn).setOnClickListener(v -> {
            startLogin();
        });
    }

    @Override
    protected void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.activity_logout_request_success);
    }


    @Override
    protected void initDatas() {
        // Runs 30000 ms with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds. For example, a tick at 29500 ms reads
                // "29s".
                mTvCountdown.setText(millisUntilFinished / 1000 + "s后自动关闭窗口");
            }

            @Override
            public void onFinish() {
                // The last tick usually fires before zero, so the zero text is set explicitly
                // before leaving.
                mTvCountdown.setText("0s后自动关闭窗口");
                startLogin();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void initViews() {
        TextView textView = findViewById(R.id.title);
        textView.setText("注销账号");
        mTvCountdown = findViewById(com.ixvavel.sixninexiu.R.id.tv_countdown);
        mTv1 = findViewById(com.ixvavel.sixninexiu.R.id.tv_1);
        mTv2 = findViewById(com.ixvavel.sixninexiu.R.id.tv_2);
        SpannableStringBuilder style = new SpannableStringBuilder("您的注销申请已成功提交,请您在提交注销申请后 7-15日内尽快联系星河客服,进行身份核实，符合注销条件即可完成注销。申诉期未联系星河客服,15日后我们将取消您的账号注销申请。(客服联系方式:QQ123456789)");
        // The span bounds are character offsets into the literal, with the end exclusive. Any
        // change to the wording must shift them too.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 12, 37, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTv1.setText(style);

        SpannableStringBuilder style2 = new SpannableStringBuilder("自申请日起7日内，您可通过联系星河客服申请撤销注销,未申请的用户，我们将在审核期15日后取消账号注销，账号注销取消后您可以正常登录账号。");
        style2.setSpan(new ForegroundColorSpan(mColor), 0, 51, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTv2.setText(style2);
    }

    /**
     * Back does not pop this screen. It goes to login like every other exit.
     */
    @Override
    public void onBackPressed() {
        startLogin();
    }

    public void confirm(View view) {
        startLogin();
    }
}
