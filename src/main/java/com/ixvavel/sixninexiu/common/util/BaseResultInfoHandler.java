/*
 * Parses HTTP response bodies into BaseResultInfo with Gson for the async HTTP client and, on
 * success, logs the raw body next to the URL held by RequestUrlConfig; failures produce no output.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

 class BaseResultInfoHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BaseResultInfo baseResultInfo = null;
        // A Gson error is logged and swallowed, so malformed JSON gives a null BaseResultInfo
        // instead of an exception, and onSuccess still runs with that null.
        try {
            baseResultInfo = new Gson().fromJson(rawJsonData, BaseResultInfo.class);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return baseResultInfo;
    }

    /**
     * Logs the raw body with the request URL held by RequestUrlConfig. The parsed response is not
     * used here.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        //发送成功日志
        LogUtil.e(LogTags.REQUEST,RequestUrlConfig.getInstance().getRequestUrl()+"    rawJsonResponse = "+rawJsonResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {

    }
}
