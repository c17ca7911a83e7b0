/*
 * Shows the conditions for deleting an account as one text block with four ranges tinted #666666.
 * It offers two exits: back to SettingActivity or on to LogoutPactActivity.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.media.R;

/**
 * 注销规则
 */

public class LogoutRuleActivity extends BaseActivity {
    private TextView mTvClearAssets;
    private int mColor = Color.parseColor("#666666");

    @Override
    protected void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.activity_logout_rule);
    }

    @Override
    protected void initViews() {
        TextView textView = findViewById(R.id.title);
        textView.setText("注销账号");
        mTvClearAssets = findViewById(com.ixvavel.sixninexiu.R.id.tv_clear_assets);
        // Each "\n" counts as one character in the span offsets below.
        SpannableStringBuilder style = new SpannableStringBuilder("1.您的九币、九点、背包礼物等无法提现的虚拟财产，您可消费后再注销账号，或直接放弃\n2.您的财富身份、VIP特权、座驾等权益须已过期，或直接放弃。\n3.与星河直播平台关联的第三方应用已解除绑定。\n4.账号不存在违规，违法行为处罚状态。");
        // Each range is a [start, end) character offset into the literal above. Editing any rule
        // shifts every later range.
        style.setSpan(new ForegroundColorSpan(mColor), 0, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(mColor), 42, 60, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(mColor), 74, 92, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(mColor), 98, 105, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvClearAssets.setText(style);
    }

    /**
     * The single View parameter fits the signature of a click handler set from the layout.
     */
    public void quit(View view) {
        startActivity(new Intent(this,SettingActivity.class));
    }

    public void startLogout(View view) {
        startActivity(new Intent(this,LogoutPactActivity.class));
    }
}
