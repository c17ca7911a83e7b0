/*
 * Handles the HTTP response for an anchor's video details. Gson parses the raw body into the
 * details bean, and onSuccess copies the data, gift list and video id into the owning fragment. A
 * null body, malformed JSON or missing data shows a server-data error message. A non-200 code
 * shows the server's own message, and transport failures only print the stack trace.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorVideoDetailsDatas;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

class AnchorVideoResponseHandler extends BaseJsonHttpResponseHandler<AnchorVideoDetailsDatas> {
    final AnchorVideoInfoFragment owner;

    AnchorVideoResponseHandler(AnchorVideoInfoFragment anchorVideoInfoFragment) {
        owner = anchorVideoInfoFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorVideoDetailsDatas response) {
        // parseResponse returns null on malformed JSON, so this guard also catches unparseable
        // bodies.
        if (response == null || response.getData() == null) {
            RoomNavigator.showMessage("服务器数据异常～");
            return;
        }
        if (200 == response.getCode()) {
            owner.anchorDetails = response.getData();
            // Clearing and refilling keeps the same list object, so any holder of that reference
            // sees the new items. getGiftlist must not return null here, or addAll throws.
            owner.giftList.clear();
            owner.giftList.addAll(owner.anchorDetails.getGiftlist());
            owner.refreshGiftList();
            owner.playerView.setUid(owner.anchorDetails.getVideo().getId());
            return;
        }
        RoomNavigator.showMessage(response.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected AnchorVideoDetailsDatas parseResponse(String rawJsonData, boolean isFailure) {
        LogUtil.debug(rawJsonData + "rawjson");
        Gson gson = new GsonBuilder().create();
        AnchorVideoDetailsDatas datas = null;
        try {
            datas = (AnchorVideoDetailsDatas) gson.fromJson(rawJsonData, AnchorVideoDetailsDatas.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return datas;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorVideoDetailsDatas response) {
        throwable.printStackTrace();
    }
}
