/*
 * Handles the HTTP reply for one dynamic's detail. parseResponse turns the raw JSON into an
 * AnchorDynamicDetailResult with Gson. The async HTTP library then hands that object to onSuccess
 * or onFailure. When the code is 200 and data is present, onSuccess opens SubPageActivity hosting
 * DynamicDetailFragment for the stored dynamicId; any other outcome only shows a toast or prints a
 * stack trace.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AnchorDynamicDetailResult;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.fragment.DynamicDetailFragment;

import cz.msebera.android.httpclient.Header;

class AnchorDynamicDetailHandler extends BaseJsonHttpResponseHandler<AnchorDynamicDetailResult> {
    private final DynamicFragment fragment;
    private final long dynamicId;

    AnchorDynamicDetailHandler(DynamicFragment fragment, long dynamicId) {
        this.fragment = fragment;
        this.dynamicId = dynamicId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorDynamicDetailResult response) {
        // All three checks must pass before navigating. A non-200 result falls to the debug toast,
        // and a null result, such as the one parseResponse returns on malformed JSON, shows the
        // deleted-dynamic toast.
        if (response != null && fragment.getContext() != null && response.getCode() == 200) {
            if (response.getData() != null) {
                Intent intent = new Intent(fragment.getContext(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", DynamicDetailFragment.class);
                Bundle bundle = new Bundle();
                // The id comes from the constructor, not from the response, so the detail page
                // receives exactly the id that was requested.
                bundle.putLong("id", dynamicId);
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                fragment.getContext().startActivity(intent);
            }
        } else if (response != null) {
            ToastUtil2.showDebug("code = " + response.getCode() + " message = " + response.getMessage());
        } else {
            ToastUtil2.show("动态已被删除！");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected AnchorDynamicDetailResult parseResponse(String rawJsonData, boolean isFailure) {
        LogUtil.log("AnchorDynamicFragment", "rawJsonData" + rawJsonData);
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Stays null when Gson throws on malformed JSON, so callers get a null response instead of
        // an exception.
        AnchorDynamicDetailResult result = null;
        try {
            //自己获取泛型的class对象
            result = gson.fromJson(rawJsonData, AnchorDynamicDetailResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorDynamicDetailResult response) {
        throwable.printStackTrace();
    }
}
