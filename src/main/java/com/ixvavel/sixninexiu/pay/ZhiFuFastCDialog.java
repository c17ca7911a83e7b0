package com.ixvavel.sixninexiu.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/**
 * Quick recharge at the bottom of the screen (balance too low in a room, charge button of the gift
 * panel, web pages): amounts, pay method, and a way to the full recharge screen. Paying ends unpaid
 * (PayManager), so the listener, told when a recharge lands, is not called here.
 */
public class ZhiFuFastCDialog extends Dialog {
    /** Told when a recharge has landed, so the caller shows the new balance. */
    public interface OnRechargeListener {
        void onRecharged();
    }

    /** Java callers open it as ZhiFuFastCDialog.Companion.show(...). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void show(Context context) {
            ZhiFuFastCDialog.show(context);
        }

        public void show(Context context, OnRechargeListener listener) {
            ZhiFuFastCDialog.show(context, listener);
        }

        public void show(Context context, int type, Long need, OnRechargeListener listener) {
            ZhiFuFastCDialog.show(context, type, need, listener);
        }
    }

    public static void show(Context context) {
        show(context, 0, null, null);
    }

    public static void show(Context context, OnRechargeListener listener) {
        show(context, 0, null, listener);
    }

    /** need: the coins missing for what the user wanted (shown when above 0); type: the opener's kind, not used here. */
    public static void show(Context context, int type, Long need, OnRechargeListener listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new ZhiFuFastCDialog(context, need, listener).show();
    }

    private long amount = ZhiFuActivity.AMOUNTS[0];

    private ZhiFuFastCDialog(Context context, Long need, OnRechargeListener listener) {
        super(context);
        setContentView(R.layout.dialog_zhifu_fast);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_fast_balance)).setText(ZhiFuActivity.balanceText());
        if (need != null && need > 0) {
            TextView needView = findViewById(R.id.tv_fast_need);
            needView.setText("还差 " + need + " 九币");
            needView.setVisibility(View.VISIBLE);
        }
        ZhiFuActivity.fillAmounts((GridLayout) findViewById(R.id.grid_fast_amount), yuan -> amount = yuan);
        findViewById(R.id.tv_fast_pay).setOnClickListener(v -> {
            if (AppGlobals.currentUser == null && context instanceof Activity) {
                dismiss();
                RoomNavigator.startLogin((Activity) context, 1001);
                return;
            }
            ZhiFuActivity.pay(context, ZhiFuActivity.payType((RadioGroup) findViewById(R.id.rg_fast_type), R.id.rb_fast_wechat), amount, () -> {
                dismiss();
                if (listener != null) {
                    listener.onRecharged();
                }
            });
        });
        findViewById(R.id.tv_fast_more).setOnClickListener(v -> {
            dismiss();
            ZhiFuActivity.start(context);
        });
    }
}
