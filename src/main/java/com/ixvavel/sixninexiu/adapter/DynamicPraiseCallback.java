/*
 * Handles the server's answer to a praise request sent from a square row. On success it updates
 * the dynamic and writes the new count and the selected icon straight into the row's views,
 * without a data-set refresh. A rejection shows the server's message. An unparsable body or a
 * failed request shows a fixed message.
 */
package com.ixvavel.sixninexiu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The answer to praising a dynamic: on code 200 the dynamic is marked praised, its count goes up
 * by one and the row shows both; any other answer shows its message.
 */
class DynamicPraiseCallback extends TextHttpResponseHandler {
    final DynamicSquareAdapter adapter;
    final Dynamic dynamic;
    final TextView loveNum;
    final ImageView loveIcon;

    DynamicPraiseCallback(DynamicSquareAdapter adapter, Dynamic dynamic, TextView loveNum, ImageView loveIcon) {
        this.adapter = adapter;
        this.dynamic = dynamic;
        this.loveNum = loveNum;
        this.loveIcon = loveIcon;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("code") == 200) {
                dynamic.setIspraise(1);
                // The count is raised on the client, not taken from the server. For example, upnum
                // 7 becomes 8 and the row shows "8".
                dynamic.setUpnum(dynamic.getUpnum() + 1);
                loveNum.setText(dynamic.getUpnum() + "");
                // The icon is set as the background resource, not the image source.
                loveIcon.setBackgroundResource(R.drawable.freshnews_praise__icon_select);
            } else {
                RoomNavigator.showToast(json.optString("message"));
            }
        } catch (Exception e) {
            // A body that is not JSON lands here.
            RoomNavigator.showToast("服务器数据异常～");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        RoomNavigator.showToast("网络连接失败，请重试");
    }
}
