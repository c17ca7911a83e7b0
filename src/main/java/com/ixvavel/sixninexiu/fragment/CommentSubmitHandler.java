/*
 * Handles the HTTP reply after a comment is posted from an AnchorVideoInfoFragment. The JSON body
 * is parsed into a BaseResultInfo; on code 200 the fragment is told of the success, its comment
 * adapter is reloaded from getCommentList and, when a hostFragment is set, that host refreshes its
 * comments too. Other codes and unparsed bodies only produce a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

class CommentSubmitHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final AnchorVideoInfoFragment fragment;

    CommentSubmitHandler(AnchorVideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonResponse,
                          BaseResultInfo response) {
        // A transport failure is only printed; no toast is shown here.
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        LogUtil.log("-----rawJsonResponse = " + rawJsonResponse);
        // A null response, which parseResponse returns when the body is not valid JSON, falls
        // through to the network-failure toast.
        if (response != null) {
            if (response.getCode() == 200) {
                RoomNavigator.showToast("评论成功");
                fragment.onCommentSuccess();
                // Runs after onCommentSuccess, so the adapter receives the list as it stands after
                // that call.
                fragment.commentAdapter.setData(fragment.getCommentList());
                fragment.commentAdapter.notifyDataChanged();
                if (fragment.hostFragment != null) {
                    fragment.hostFragment.refreshComments();
                    return;
                }
                return;
            }
            // Any code other than 200 shows the server's message after the failure prefix.
            RoomNavigator.showToast("评论失败：" + response.getMessage());
            return;
        }
        RoomNavigator.showToast("网络连接失败，请重试");
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) {
        BaseResultInfo response = null;
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return response;
        }
    }
}
