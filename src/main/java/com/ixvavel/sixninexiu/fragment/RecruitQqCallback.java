package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.RecruitQqResult;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Service contacts for the help dialog: a code-200 answer sets the agent (QQ and level limit),
 * the service phone and the hotline on the fragment.
 */
class RecruitQqCallback extends TextHttpResponseHandler {
    final PersonalCenterFragment owner;

    RecruitQqCallback(PersonalCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        RecruitQqResult result;
        try {
            result = new Gson().fromJson(response, RecruitQqResult.class);
        } catch (Exception e) {
            return;
        }
        if (result != null && result.getCode() == 200 && result.getData() != null) {
            owner.serviceAgentInfo = result.getData().getAgent();
            owner.servicePhone = result.getData().getPhone();
            owner.serviceHotline = result.getData().getHotline();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    }
}
