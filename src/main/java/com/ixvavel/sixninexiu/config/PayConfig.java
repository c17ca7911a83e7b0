package com.ixvavel.sixninexiu.config;

/**
 * Values the server configures for pay and dialogs (room config sets aliPay / wxPay); 0 means not
 * configured, and each caller then uses its own default.
 */
public class PayConfig {
    /** Dialog type of a plain confirm dialog. */
    public static final int CONFIRM_TYPE = 1;

    public static int aliPay;
    public static int wxPay;
    public static int defaultPayType;
    public static int defaultType;
    public static int defaultVideoMode;
    public static int level;
    public static int pricedGiftType;
    public static int confirmLabel;
    public static int dialogStyle;
    public static int defaultFlag;
    public static int kickFlag;
}
