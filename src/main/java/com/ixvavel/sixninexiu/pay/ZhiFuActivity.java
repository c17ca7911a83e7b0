package com.ixvavel.sixninexiu.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge screen: the user's balance, the amounts to buy and the pay method (Alipay / WeChat).
 * Paying goes through PayManager, whose payment service is not served here, so it ends unpaid and
 * says so; the balance is not changed. Extra "rid": the room it was opened from.
 */
public class ZhiFuActivity extends BaseActivity {
    /** The amounts offered, in yuan. */
    public static final long[] AMOUNTS = {6, 30, 98, 298, 588, 998};

    /** Java callers start it as ZhiFuActivity.Companion.start(context). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context) {
            ZhiFuActivity.start(context);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ZhiFuActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private long amount = AMOUNTS[0];

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_zhifu);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_zhifu_balance)).setText(balanceText());
        fillAmounts((GridLayout) findViewById(R.id.grid_zhifu_amount), yuan -> amount = yuan);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_zhifu_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_zhifu_pay).setOnClickListener(v -> {
            if (AppGlobals.currentUser == null) {
                RoomNavigator.startLogin(this, 1001);
                return;
            }
            pay(this, payType((RadioGroup) findViewById(R.id.rg_zhifu_type), R.id.rb_zhifu_wechat), amount, null);
        });
    }

    static String balanceText() {
        return "我的九币：" + (AppGlobals.currentUser != null ? String.valueOf(AppGlobals.currentUser.getMoney()) : "--");
    }

    static int payType(RadioGroup group, int wechatId) {
        return group.getCheckedRadioButtonId() == wechatId ? PayManager.PAY_WECHAT : PayManager.PAY_ALIPAY;
    }

    interface AmountListener {
        void onPick(long yuan);
    }

    /** One cell per amount in grid; tapping one selects it (the first at start) and hands it to listener. */
    static void fillAmounts(GridLayout grid, AmountListener listener) {
        grid.removeAllViews();
        List<TextView> cells = new ArrayList<>();
        float density = grid.getResources().getDisplayMetrics().density;
        int margin = (int) (6 * density);
        for (long yuan : AMOUNTS) {
            TextView cell = new TextView(grid.getContext());
            cell.setText("¥" + yuan);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(15);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = (int) (48 * density);
            params.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(params);
            cell.setOnClickListener(v -> {
                for (TextView c : cells) {
                    select(c, c == v);
                }
                listener.onPick(yuan);
            });
            cells.add(cell);
            grid.addView(cell);
        }
        for (TextView c : cells) {
            select(c, c == cells.get(0));
        }
        listener.onPick(AMOUNTS[0]);
    }

    private static void select(TextView cell, boolean selected) {
        cell.setBackgroundColor(selected ? Color.parseColor("#ff4883") : Color.parseColor("#f2f2f2"));
        cell.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
    }

    /** Orders yuan through PayManager; the order ends unpaid (no payment service here), which the user is told. */
    static void pay(Context context, int payType, long yuan, Runnable onPaid) {
        PayManager.pay(context, payType, yuan, new PayManager.PayCallback() {
            @Override
            public void success(String info) {
                if (onPaid != null) {
                    onPaid.run();
                }
            }

            @Override
            public void failure() {
                ToastUtil2.show(context, "支付未完成，充值失败");
            }
        });
    }
}
