/*
 * Turns the text reply to a block or unblock request into a toast. A reply whose code field is
 * "200" gets a success text picked by blackType. Any other code shows the reply's message, or the
 * code itself when that message is empty. Unparseable JSON and a null body each get their own
 * error toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class BlackListResponseHandler extends TextHttpResponseHandler {

    /**
     * 1 picks the block-success text; every other value picks the unblock-success text.
     */
    final int blackType;

    BlackListResponseHandler(int blackType) {
        this.blackType = blackType;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // optString gives an empty string for a missing key, so a reply without code takes
                // the failure branch.
                String code = jsonObject.optString("code");
                String message = jsonObject.optString("message");
                LogUtil.debug("LiveUtil", "responseString=" + s);
                if ("200".equals(code)) {
                    if (blackType == 1) {
                        ToastUtil2.showText("拉黑成功！");
                    } else {
                        ToastUtil2.showText("移出黑名单成功！");
                    }
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil2.showText(message);
                    } else {
                        ToastUtil2.showText("操作失败！code=" + code);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil2.showText("数据解析出错！");
            }
        } else {
            ToastUtil2.showText("服务端异常！");
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
    }
}
