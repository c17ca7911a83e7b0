package com.ixvavel.sixninexiu.pay;

/**
 * Pay types and amounts configured for the pay screens; 0 means not configured, and each screen
 * then uses its own default (110 Alipay, 126 WeChat).
 */
public class PayConfig {
    public static int aliPayType;
    public static int wechatPayType;
    public static int defaultPayType;
    public static int payMode;
    public static int configuredAmount;
    public static int PAY_TYPE_ALIPAY;
    public static int PAY_TYPE_WEI;
}
