package com.ixvavel.sixninexiu.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's pay layer. An order is paid through the Alipay / WeChat payment service, which can't be
 * had here (no payment SDK is served): the billing stand-in below answers every order unpaid — pay
 * reports failure and queryOrderStatus reports the order not paid. Nothing here marks a user paid.
 */
public class PayManager {
    /** Alipay and WeChat, as the pay screens pass them. */
    public static final int PAY_ALIPAY = 155;
    public static final int PAY_WECHAT = 153;

    private static final Handler main = new Handler(Looper.getMainLooper());

    /** The answer to an order: success with the order info, or failure. */
    public interface PayCallback {
        void success(String info);

        void failure();
    }

    /** The status of an order that was paid, or failure when it is not paid. */
    public interface PayOrderResultListener {
        void success(int orderId, int status);

        void failure();
    }

    public interface PayOrderCheckListener {
        void checkOrder();

        void failure();
    }

    /** Pays money (yuan) with payType (PAY_ALIPAY / PAY_WECHAT): the payment service is not served, so the order ends unpaid. */
    public static void pay(Context context, int payType, long money, PayCallback callback) {
        if (callback != null) {
            main.post(callback::failure);
        }
    }

    /** Whether orderId was paid: no order is ever paid here, so the answer is failure. */
    public static void queryOrderStatus(int orderId, Context context, PayOrderResultListener listener) {
        if (listener != null) {
            main.post(listener::failure);
        }
    }
}
