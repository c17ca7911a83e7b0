/*
 * Takes the advertisement response for a LiveTabChildFragment. Only a present response whose own
 * code is 200 replaces the fragment's tab adapter data and refreshes it; other responses and
 * failures leave the adapter as it was.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

public final class AdvertiseResultCallback extends ResponseCallback<AdvertiseResultInfo> {
    final LiveTabChildFragment fragment;

    AdvertiseResultCallback(LiveTabChildFragment fragment) {
        this.fragment = fragment;
    }

    // 成功回调：服务器返回广告数据
    @Override
    public void onSuccess(int code, @Nullable String message, @Nullable String type, @Nullable AdvertiseResultInfo advertiseResultInfo) {
        // The code inside the response body is tested, not the code parameter, so a delivered
        // response with a non-200 body is dropped without notice.
        if (advertiseResultInfo != null && advertiseResultInfo.getCode() == 200) {
            // 将广告列表更新到外部类的适配器
            this.fragment.getTabChildAdapter().setData(advertiseResultInfo.getData());
            // 通知适配器刷新
            this.fragment.getTabChildAdapter().notifyDataSetChanged();
        }
    }

    // 失败回调（空实现，静默忽略）
    @Override
    public void onFailure(int code, @Nullable String message) {
    }
}
