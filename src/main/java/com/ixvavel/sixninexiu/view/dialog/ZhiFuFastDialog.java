/*
 * Builds the sheet in BaseDialog's steps. initView fills the balance, the shortfall, the amount
 * grid and the banner, and preselects Alipay. initDatas fills the banner from a saved pay result
 * or from a request. initEvents wires the pay-method rows, the pay button and the link to the full
 * screen. The pay state lives in payType and amount, and userPayConfirm reads both when it calls
 * PayManager. The pbZhiFu progress bar goes up before paying and before an order check;
 * checkOrderSuccess posts to mHandler, refreshes the balance and tells the OnRechargeListener.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Banner;
import com.ixvavel.sixninexiu.bean.Data;
import com.ixvavel.sixninexiu.bean.ZhiFuResult;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.util.NetworkUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.pay.PayManager;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.view.ZhiFuResultHelper;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Quick recharge sheet at the bottom of the screen (opened by ZhiFuFastCDialog.show): the balance,
 * the coins still missing, an amount grid, the pay method (WeChat = 0, Alipay = 1), pay banners
 * (cached pay tips, else fetched) and a way to the full recharge screen. Paying orders through
 * PayManager; the order then goes to the pay app and is checked (OrderCheckListener), and mHandler
 * (ZhiFuPayHandler) shows the outcome. PayManager answers unpaid here, so no recharge lands.
 */
public class ZhiFuFastDialog extends BaseDialog {
    static final String TIPS_URL = "http://pay.liveapp.example/mobile/pay/getTips";

    /**
     * Built in the constructor around this dialog and its context; checkOrderSuccess sends it
     * message 10001.
     */
    public final Handler mHandler;
    /**
     * Set by generateOrderResult from the order JSON; it is 0 when the JSON can't be parsed or has
     * no orderId.
     */
    public int orderId;
    /**
     * Screen width from ViewUtils, read once at construction and not updated afterwards.
     */
    public final int widthScreen;

    /**
     * Coins still missing; when this is null, zero or negative, the tvNeed line stays hidden.
     */
    private final Long need;
    private final ZhiFuFastCDialog.OnRechargeListener listener;
    /**
     * 0 means WeChat and any other value means Alipay, as userPayConfirm maps them; it starts at
     * 1.
     */
    private int payType = 1;
    /**
     * The chosen amount in yuan, matched by value against the AMOUNTS entries in the grid; it
     * starts at the first entry.
     */
    private long amount = ZhiFuActivity.AMOUNTS[0];
    /**
     * Pay data from the saved result or the tips request, stored through setData.
     */
    private Data data;

    public ZhiFuFastDialog(Context context, Long need, ZhiFuFastCDialog.OnRechargeListener listener) {
        super(context);
        this.need = need;
        this.listener = listener;
        mHandler = new ZhiFuPayHandler(this, context);
        widthScreen = ViewUtils.getScreenWidth(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_zhifu_fast_pay;
    }

    @Override
    protected boolean isBottom() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        showMoney();
        // Example: a need of 50 shows 还差 50 九币.
        if (need != null && need > 0) {
            TextView tvNeed = findViewById(R.id.tvNeed);
            tvNeed.setText("还差 " + need + " 九币");
            tvNeed.setVisibility(View.VISIBLE);
        }
        RecyclerView rvAmount = findViewById(R.id.rvZhiFuAmount);
        // Three cells a row, so the fourth amount starts a second row.
        rvAmount.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvAmount.addItemDecoration(new GridSpacingDecoration(this, getContext()));
        rvAmount.setAdapter(new AmountAdapter());
        BGABanner banner = findViewById(R.id.zhiFuBanner);
        banner.setAdapter(new ZhiFuBannerBinder(this));
        banner.setDelegate(new BannerClickListener(this));
        // Runs the Alipay listener once at start with no view; this agrees with payType starting
        // at 1, which userPayConfirm maps to Alipay.
        new AliPayTypeClickListener(this).onClick(null);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // A result kept by ZhiFuResultHelper skips the network, and its data and banners are used
        // directly.
        ZhiFuResult saved = ZhiFuResultHelper.INSTANCE.getSavedResult();
        if (saved != null && saved.getData() != null) {
            setData(saved.getData());
            setBanner(saved.getData().getBanners());
        } else {
            // With no saved result, or one without data, the tips are fetched and
            // ZhiFuResultCallback handles the answer.
            HttpClient.getInstance().get(TIPS_URL, null, new ZhiFuResultCallback(this));
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        findViewById(R.id.zhifuTypeWechat).setOnClickListener(new WechatPayTypeClickListener(this));
        findViewById(R.id.zhifuTypeAli).setOnClickListener(new AliPayTypeClickListener(this));
        findViewById(R.id.tvZhiFuPay).setOnClickListener(new ZhiFuPayConfirmListener(this));
        findViewById(R.id.tvZhiFuMore).setOnClickListener(new ZhiFuStartClickListener(this));
    }

    /**
     * Shows the signed-in user's money, or -- for a guest; checkOrderSuccess calls it again so the
     * new balance appears.
     */
    private void showMoney() {
        ((TextView) findViewById(R.id.tvMoney)).setText(AppGlobals.currentUser != null ? String.valueOf(AppGlobals.currentUser.getMoney()) : "--");
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setBanner(List<Banner> banners) {
        BGABanner banner = findViewById(R.id.zhiFuBanner);
        // Null or empty hides the banner instead of showing an empty carousel.
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setData(banners, null);
    }

    /** The pay button: a guest signs in first; without network the user may open the settings. */
    public void userPayConfirm() {
        Context context = getContext();
        // A guest is sent to login with request code 1001, but only when the dialog's context is
        // an Activity; otherwise the sheet just closes.
        if (AppGlobals.currentUser == null) {
            dismiss();
            if (context instanceof Activity) {
                RoomNavigator.startLogin((Activity) context, 1001);
            }
            return;
        }
        // Offline, 设置 runs ZhiFuFastSettingsListener and 取消 runs ZhiFuFastFailToastListener; no
        // order is made in either case.
        if (!NetworkUtil.isNetworkAvailable()) {
            new AlertDialog.Builder(context)
                    .setTitle("网络不可用")
                    .setMessage("请检查网络设置")
                    .setPositiveButton("设置", new ZhiFuFastSettingsListener(this))
                    .setNegativeButton("取消", new ZhiFuFastFailToastListener(this))
                    .show();
            return;
        }
        // The progress bar goes up before the order request; payType 0 picks PAY_WECHAT, any other
        // value picks PAY_ALIPAY, and the chosen amount is passed on as it is.
        showOrDismissDialog(true);
        PayManager.pay(context, payType == 0 ? PayManager.PAY_WECHAT : PayManager.PAY_ALIPAY, amount,
                new ZhiFuFastPayCallback(this, payType));
    }

    /** An order was made (info: its JSON); it would go to the pay app of orderType, which is not served here: the payment reports cancelled. */
    public void generateOrderResult(int orderType, String info) {
        // orderId comes from a nested data object when there is one, else from the top level, and
        // optInt gives 0 for a missing key. Example: {data:{orderId:42}} gives 42, {orderId:7}
        // gives 7, and text that isn't JSON gives 0.
        try {
            JSONObject json = new JSONObject(info);
            JSONObject order = json.optJSONObject("data");
            orderId = (order != null ? order : json).optInt("orderId");
        } catch (JSONException e) {
            orderId = 0;
        }
        // Whatever orderId was found, the result listener is told the payment was cancelled.
        new ZhiFuPayResultListener(this, getContext()).onCancel();
    }

    /** After the pay app reported success: ask whether orderId was paid. */
    public void checkOrder() {
        // The progress bar shows while OrderCheckListener asks about orderId.
        showOrDismissDialog(true);
        new OrderCheckListener(this).checkOrder();
    }

    public void checkOrderSuccess(int orderId) {
        // Posts 10001 to mHandler, then refreshes the balance label and tells the recharge
        // listener, if there is one.
        mHandler.sendEmptyMessage(10001);
        showMoney();
        if (listener != null) {
            listener.onRecharged();
        }
    }

    public void showOrDismissDialog(boolean show) {
        // Looked up on each call; if the layout has no pbZhiFu, the call does nothing.
        View progress = findViewById(R.id.pbZhiFu);
        if (progress != null) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The amounts in yuan, three a row; the tapped one is chosen (the first at start). */
    private class AmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cells are plain centred TextViews 48 dp high, built in code, so no layout file or
            // holder subclass is needed.
            TextView cell = new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(15);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(parent.getContext(), 48)));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            long yuan = ZhiFuActivity.AMOUNTS[position];
            TextView cell = (TextView) holder.itemView;
            cell.setText("¥" + yuan);
            // Selection goes by value: every cell whose amount equals the chosen one is drawn pink
            // and the rest grey.
            boolean selected = yuan == amount;
            cell.setBackgroundColor(selected ? Color.parseColor("#ff4883") : Color.parseColor("#f2f2f2"));
            cell.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            cell.setOnClickListener(v -> {
                // notifyDataSetChanged rebinds every cell, so the old highlight clears as the new
                // one appears.
                amount = yuan;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return ZhiFuActivity.AMOUNTS.length;
        }
    }
}
