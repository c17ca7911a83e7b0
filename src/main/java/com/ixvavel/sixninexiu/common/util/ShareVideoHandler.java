/*
 * Handles the reply carrying share data for a video. The body is parsed with Gson into
 * ShareVideoResult. Only a result with code 200 goes to ShareHelper2, together with the activity
 * and platform captured at construction; a failed request shows a toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.ShareVideoResult;

import cz.msebera.android.httpclient.Header;

class ShareVideoHandler extends BaseJsonHttpResponseHandler<ShareVideoResult> {
    final ShareManager owner;
    final Activity activity;
    final int platform;

    ShareVideoHandler(ShareManager owner, Activity activity, int platform) {
        this.owner = owner;
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
            ShareVideoResult response) {
        ShareVideoResult result = response;
        // A null result from bad JSON, or any code other than 200, ends here with no toast or
        // further call.
        if (result != null && result.getCode() == 200) {

            ShareHelper2.share(activity, platform, result.getData());
        }
    }

    @Override
    protected ShareVideoResult parseResponse(String rawJsonData, boolean isFailure)
            throws Throwable {
        ShareVideoResult dataResult = null;
        String jsonString = rawJsonData;
        try {
            Gson gson = new GsonBuilder().create();
            dataResult = gson.fromJson(jsonString, ShareVideoResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Returns null rather than throwing when Gson rejects the text, so onSuccess still runs,
        // with a null response.
        return dataResult;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawJsonData, ShareVideoResult errorResponse) {
        RoomNavigator.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u83b7\u53d6\u5206\u4eab\u6570\u636e\u5931\u8d25");
    }
}
