package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * The deposit rules of a bidding: bidding on goodsId needs depositPrice paid first; confirming pays
 * it (DepositResultCallback: too little money opens quick pay, after which it is paid again).
 */
public class BiddingMarginRuleDialog extends BaseDialog {
    /** (path not named in the code) */
    static final String URL_PAY_DEPOSIT = "https://api.liveapp.example/bidding/shop/payDeposit";

    final Activity activity;
    String goodsId;
    String depositPrice;

    public BiddingMarginRuleDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_bidding_margin_rule;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        findViewById(R.id.tv_margin_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDeposit();
            }
        });
    }

    public void showDialog(String goodsId, String depositPrice) {
        this.goodsId = goodsId;
        this.depositPrice = depositPrice;
        show();
        ((TextView) findViewById(R.id.tv_margin_text)).setText("参与竞拍需先缴纳保证金" + depositPrice + "，竞拍结束后未中拍将退还");
    }

    void payDeposit() {
        NSRequestParams params = new NSRequestParams();
        params.put("goods_id", goodsId);
        HttpClient.getInstance().post(URL_PAY_DEPOSIT, params, new DepositResultCallback(this));
    }
}
