/*
 * Parses the upload-token response with a fresh Gson and hands it to UploadTokenListener only when
 * the code is 200 and the data list is non-empty; otherwise the listener gets null. On that null
 * path it toasts the server's message only if one exists. A request failure always toasts the
 * fixed network-error text.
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

class UploadTokenHandler extends BaseJsonHttpResponseHandler<UploadTokenResult> {
    final ApiCallbacks.UploadTokenListener callback;

    final AnchorRequestManager owner;


    UploadTokenHandler(AnchorRequestManager owner, ApiCallbacks.UploadTokenListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadTokenResult result) {
        // Each check guards the next one. A null result, a non-200 code, null data or an empty
        // data list all take the null path.
        if (result != null && result.getCode() == 200 && result.getData()!=null && result.getData().size()>0) {
            callback.onUploadTokenResult(result);
        } else {
            callback.onUploadTokenResult(null);
            if(result!=null && !TextUtils.isEmpty(result.getMessage())){
                ToastUtil2.showToast(result.getMessage());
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
