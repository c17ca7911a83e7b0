/*
 * Converts the upload-token response into a call to UploadTokenListener: the parsed result when
 * its code is 200 and its data list has at least one entry, and null in all other cases. Every
 * null is accompanied by a toast: the server message when it is present, else the fixed
 * network-error text, which also covers request failures.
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

class UploadTokenRetryHandler extends BaseJsonHttpResponseHandler<UploadTokenResult> {
    final ApiCallbacks.UploadTokenListener callback;

    final AnchorRequestManager owner;


    UploadTokenRetryHandler(AnchorRequestManager owner, ApiCallbacks.UploadTokenListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadTokenResult result) {
        // An empty data list counts as a rejection even when the code is 200.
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
