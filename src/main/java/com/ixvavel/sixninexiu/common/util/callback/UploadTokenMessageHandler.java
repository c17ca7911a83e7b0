/*
 * Parses upload-token JSON with Gson and passes the result to UploadTokenListener only when the
 * code is 200 and the data list is non-empty, otherwise null. When a success response is rejected
 * and carries no message, the fixed network-error text is shown instead. Every null delivered to
 * the listener is therefore paired with a toast, including request failures.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class UploadTokenMessageHandler extends BaseJsonHttpResponseHandler<UploadTokenResult> {
    final ApiCallbacks.UploadTokenListener callback;
    final AnchorRequestManager owner;

    UploadTokenMessageHandler(AnchorRequestManager owner, ApiCallbacks.UploadTokenListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadTokenResult result) {
        // A null result, a non-200 code, null data and an empty list are checked in that order, so
        // no later check touches a null.
        if (result != null && result.getCode() == 200 && result.getData()!=null && result.getData().size()>0) {
            callback.onUploadTokenResult(result);
        } else {
            callback.onUploadTokenResult(null);
            if(result!=null && !TextUtils.isEmpty(result.getMessage())){
                ToastUtil2.showToast(result.getMessage());
            }else{
                ToastUtil2.showToast("网络异常，上传图片失败");
            }
        }

    }

    @Override
    protected UploadTokenResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson =  new GsonBuilder().create();
        UploadTokenResult result = null;
        try {
            result = gson.fromJson(rawJsonData,UploadTokenResult.class);
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UploadTokenResult errorResponse) {
        callback.onUploadTokenResult(null);
        ToastUtil2.showToast("网络异常，上传图片失败");
    }
}
