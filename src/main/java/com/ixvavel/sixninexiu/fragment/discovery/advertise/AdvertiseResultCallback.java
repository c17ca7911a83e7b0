/*
 * Receives the JSON result of an advertisement request and hands it to the presenter's view. It
 * carries the slot position, channel and refresh flag captured when the request was made, so the
 * view can tell which request the answer belongs to. Both outcomes are dropped when the presenter
 * has no view attached at the moment the response arrives.
 */
package com.ixvavel.sixninexiu.fragment.discovery.advertise;

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.fragment.discovery.contract.AdvertiseManager;

public final class AdvertiseResultCallback extends JsonResponseHandler<AdvertiseResultInfo> {

    final boolean refresh;
    final String channel;
    final int position;
    final LiveTypePagerFragmentPresenter presenter;

    AdvertiseResultCallback(final LiveTypePagerFragmentPresenter presenter, final int position, final String channel, final boolean refresh) {
        this.presenter = presenter;
        this.position = position;
        this.channel = channel;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, @org.jetbrains.annotations.Nullable String message, @org.jetbrains.annotations.Nullable AdvertiseResultInfo info) {
        LogUtil.debug(this.presenter.getTag(), " mView.onAdDataSuccess---- " + statusCode + " " + message + " " + info + " " + this.position);
        AdvertiseManager.AdvertiseListener listener = this.presenter.getView();
        if (listener != null) {
            listener.onAdSuccess(statusCode, message, info, this.position, this.channel, this.refresh);
        }

    }

    @Override
    public void onFailure(int statusCode, @org.jetbrains.annotations.Nullable String message) {
        AdvertiseManager.AdvertiseListener listener = this.presenter.getView();
        if (listener != null) {
            listener.onAdFailure(statusCode, message, this.refresh, this.channel);
        }

    }

}
