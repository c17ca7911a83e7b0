package com.ixvavel.sixninexiu.pay;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.view.dialog.ZhiFuFastDialog;

/**
 * Opens the quick recharge sheet (view.dialog.ZhiFuFastDialog) when the balance is too low in a
 * room, from the charge button of the gift panel, or from web pages. Paying ends unpaid
 * (PayManager), so the listener, told when a recharge lands, is not called here.
 */
public final class ZhiFuFastCDialog {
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
        new ZhiFuFastDialog(context, need, listener).show();
    }

    private ZhiFuFastCDialog() {
    }
}
