/*
 * Handles the server's answer to a follow request sent from a square row. On code 200 it updates
 * the dynamic and the row's follow views. Otherwise it shows the server's message. A body that
 * cannot be parsed, or a failed request, shows one of two fixed messages.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The answer to following a dynamic's author: on code 200 the dynamic is marked followed and the
 * row's follower count goes away; any other answer shows its message.
 */
class DynamicFollowCallback extends TextHttpResponseHandler {
    final DynamicSquareAdapter adapter;
    final Dynamic dynamic;
    final TextView attentionNum;
    final ImageView attentionIcon;
    final LinearLayout attentionLayout;
    final View attentionLine;

    DynamicFollowCallback(DynamicSquareAdapter adapter, Dynamic dynamic, TextView attentionNum, ImageView attentionIcon, LinearLayout attentionLayout, View attentionLine) {
        this.adapter = adapter;
        this.dynamic = dynamic;
        this.attentionNum = attentionNum;
        this.attentionIcon = attentionIcon;
        this.attentionLayout = attentionLayout;
        this.attentionLine = attentionLine;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        try {
            JSONObject json = new JSONObject(body);
            // optInt returns 0 when "code" is missing, so a body without it takes the else branch
            // and shows its message, which is empty if that is missing too.
            if (json.optInt("code") == 200) {
                dynamic.setIsfollow(1);
                // The follow layout and its divider are hidden directly, so the row changes at
                // once without waiting for a rebind.
                attentionLayout.setVisibility(View.GONE);
                attentionLine.setVisibility(View.GONE);
                // The data set is refreshed so every row bound to this dynamic rebinds with
                // isfollow set to 1.
                adapter.notifyDataSetChanged();
            } else {
                RoomNavigator.showToast(json.optString("message"));
            }
        } catch (Exception e) {
            RoomNavigator.showToast("服务器数据异常～");
        }
    }

    /**
     * This runs on any transport error or non-2xx status. The body is not read.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        RoomNavigator.showToast("网络连接失败，请重试");
    }
}
