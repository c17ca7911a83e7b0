/*
 * Fetches badge data for the personal centre. Gson parses the body into a badge result. onSuccess
 * hands the data to the fragment only when the result exists, its code is 200 and data is present.
 * Every other outcome is ignored silently, including malformed JSON and transport failure.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BadgesResult;

import cz.msebera.android.httpclient.Header;

class BadgesResponseHandler extends BaseJsonHttpResponseHandler<BadgesResult> {
    final PersonalCenterFragment owner;

    BadgesResponseHandler(PersonalCenterFragment personalCenterFragment) {
        owner = personalCenterFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BadgesResult response) {
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            owner.showBadgeList(response.getData());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected BadgesResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        BadgesResult badgesResult = null;
        try {
            badgesResult = (BadgesResult) gson.fromJson(rawJsonData, BadgesResult.class);
        } catch (JsonSyntaxException fe) {
            fe.printStackTrace();
        }
        return badgesResult;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BadgesResult response) {
    }
}
