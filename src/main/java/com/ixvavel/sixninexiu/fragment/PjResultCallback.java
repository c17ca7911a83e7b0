/*
 * Receives the outcome of a BaseResultInfo request made for a LiveRoomFragment. Both onSuccess and
 * onFailure return without acting, so the response leaves the fragment unchanged.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

class PjResultCallback extends ResponseCallback<BaseResultInfo> {
    PjResultCallback(LiveRoomFragment owner) { this.owner = owner; }

    @Override
    public void onSuccess(int statusCode, String message, String data, BaseResultInfo parsedResult) {
    }

    @Override
    public void onFailure(int statusCode, String message) {
    }

    final LiveRoomFragment owner;
}
