package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.pay.PayManager;

/**
 * The see-through step that pays an order opened from a pay sheet (PayDialog, PaySelectDialog, the
 * true-love pay buttons). Extras: "count" (yuan, as text), "type" (PayManager.PAY_ALIPAY / PAY_WECHAT),
 * "formType", "rid", "subtype", "otherIdentity" (what the order is for). The order goes through
 * PayManager, which answers unpaid here; the user is told and the step closes.
 */
public class TranslucentPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        long count = 0;
        int type = PayManager.PAY_ALIPAY;
        if (extras != null) {
            try {
                count = Long.parseLong(extras.getString("count", "0"));
            } catch (NumberFormatException e) {
                count = 0;
            }
            type = extras.getInt("type", PayManager.PAY_ALIPAY);
        }
        PayManager.pay(this, type, count, new PayManager.PayCallback() {
            @Override
            public void success(String info) {
                finish();
            }

            @Override
            public void failure() {
                ToastUtil2.show(TranslucentPayActivity.this, "支付未完成，充值失败");
                finish();
            }
        });
    }
}
