/*
 * Parses the getRecruitQQ answer with Gson and copies it into ServiceHelperFragment. A parse
 * error, a code other than 200 or missing data leaves the fragment unchanged, and a failed request
 * changes nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.RecruitQqResult;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Answer of getRecruitQQ: the QQ service agent (kept in agentList; serviceAgent is the one at
 * agentIndex), the service phone and the minor hotline.
 */
class RecruitQqHandler extends TextHttpResponseHandler {
    final ServiceHelperFragment fragment;

    RecruitQqHandler(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        RecruitQqResult result;
        try {
            // A body that is not valid JSON is dropped without any message.
            result = new Gson().fromJson(body, RecruitQqResult.class);
        } catch (Exception e) {
            return;
        }
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            return;
        }
        if (result.getData().getAgent() != null) {
            fragment.agentList.add(result.getData().getAgent());
            // Each answer adds its agent to the list. An index past the end wraps to 0; for
            // example, index 3 with 2 agents selects agent 0.
            if (fragment.agentIndex >= fragment.agentList.size()) {
                fragment.agentIndex = 0;
            }
            fragment.serviceAgent = fragment.agentList.get(fragment.agentIndex);
        }
        // The phone and hotline are overwritten even when the answer has no agent, possibly with
        // null.
        fragment.customerPhone = result.getData().getPhone();
        fragment.minorHotline = result.getData().getHotline();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
    }
}
