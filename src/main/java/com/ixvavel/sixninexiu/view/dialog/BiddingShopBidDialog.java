package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Bidding on a shop item: the price steps up or down by incrbyPrice (never below starPrice, the
 * price bid so far) and is offered. Without a paid deposit the server answers 401 and the
 * deposit rules open (BiddingMarginRuleDialog); 403 gives the amount one has bid already.
 */
public class BiddingShopBidDialog extends BaseDialog {
    /** (path not named in the code) */
    static final String URL_BID = "https://api.liveapp.example/bidding/shop/bid";

    Context mContext;
    BiddingMarginRuleDialog biddingMarginRuleDialog;
    String goodsId;
    String depositPrice;
    String starPrice;
    String incrbyPrice;
    /** The price offered last, as df writes it. */
    String cache;
    final DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public BiddingShopBidDialog(Context context, String goodsId, String starPrice, String incrbyPrice, String depositPrice) {
        super(context);
        mContext = context;
        this.goodsId = goodsId;
        this.starPrice = starPrice;
        this.incrbyPrice = incrbyPrice;
        this.depositPrice = depositPrice;
        cache = starPrice;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_bidding_shop_bid;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_num_price)).setText(trimZero(Float.parseFloat(starPrice)));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        findViewById(R.id.tv_price_down).setOnClickListener(new BidPriceDownListener(this));
        findViewById(R.id.tv_price_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float price = Float.parseFloat(cache) + Float.parseFloat(incrbyPrice);
                ((TextView) findViewById(R.id.tv_num_price)).setText(trimZero(price));
                cache = df.format(price);
            }
        });
        findViewById(R.id.tv_bid_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bid();
            }
        });
    }

    /** Offers the price shown. */
    void bid() {
        NSRequestParams params = new NSRequestParams();
        params.put("goods_id", goodsId);
        params.put("amount", ((TextView) findViewById(R.id.tv_num_price)).getText().toString());
        HttpClient.getInstance().post(URL_BID, params, new BiddingAmountCallback(this));
    }

    /** The price without trailing zeros: 12.50 shows 12.5, 12.00 shows 12. */
    String trimZero(float price) {
        String text = df.format(price);
        if (text.indexOf('.') >= 0) {
            text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return text;
    }
}
