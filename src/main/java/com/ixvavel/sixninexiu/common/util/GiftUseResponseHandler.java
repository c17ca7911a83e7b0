/*
 * Handles the server reply to using or sending a gift from a gift panel. The JSON code chooses the
 * path: 200 shows a success toast and refreshes the panel's current tab, and known error codes
 * open identity or charge dialogs or show fixed notices. Any other code shows the server's
 * message.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.net.NetResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class GiftUseResponseHandler extends NetResponseHandler {
    final GiftPanel host;
    final GiftInfo gift;
    GiftUseResponseHandler(GiftPanel panel, GiftInfo info) {
        host = panel;
        gift = info;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonData) {
        // A null body produces no feedback at all.
        if (rawJsonData != null) {
            try {
                JSONObject jSONObject = new JSONObject(rawJsonData);
                // A missing code reads as 0 and falls to the default branch, which shows the
                // server message or "使用失败".
                int code = jSONObject.optInt("code");
                if (code == 200) {
                    // Falls back to a generic text when the gift has no name, so the toast never
                    // starts with "null".
                    if (gift.getName() != null && !TextUtils.isEmpty(gift.getName())) {
                        ToastUtil2.showText(gift.getName() + "使用成功");
                    } else {
                        ToastUtil2.showText("赠送成功");
                    }
                    // Refreshes the tab at the panel's current index so counts reflect the used
                    // gift.
                    host.updateTab(host.tabSelectIndex, false, "赠送礼物 >>");
                } else {
                    // This fallback is used only by the default branch; other branches use fixed
                    // texts or read the message themselves.
                    String msg = jSONObject.optString("message", "使用失败");
                    switch (code) {
                        case 9002:
                        case 9003:
                            if (host.context != null) {
                                // optString without a fallback passes an empty string when the
                                // message is absent.
                                host.showIdentityDialog(host.context, String.valueOf(code), jSONObject.optString("message"));
                            }
                            break;
                        case 4001:
                            // Gift id 2000620 picks the first notice; every other gift gets the
                            // second.
                            if (gift.getGid() == 2000620) {
                                ToastUtil2.showNotice("您当前未有真爱礼物");
                            } else {
                                ToastUtil2.showNotice("您当前未有鲜花");
                            }
                            break;
                        case 4202:
                            if (host.context != null) {
                                // Passes the whole reply so the dialog can read its own fields
                                // from it.
                                host.showChargeDialog(host.context, jSONObject);
                            }
                            break;
                        case 4203:
                            ToastUtil2.showText("库存道具不足");
                            break;
                        case 4204:
                            ToastUtil2.showText("爱心不足");
                            break;
                        default:
                            ToastUtil2.showText(msg);
                            break;
                    }
                }
            } catch (Exception e) {
                // Parse errors are only logged; the user sees nothing.
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable arg3) {

    }
}
