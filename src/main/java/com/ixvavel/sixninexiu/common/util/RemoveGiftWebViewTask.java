/*
 * Runnable that removes the given NsGiftWebView from its parent ViewGroup when run.
 * ViewGroup.removeView does nothing if the view is no longer a child, so a second run has no
 * effect.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.ViewGroup;

import com.ixvavel.sixninexiu.view.NsGiftWebView;

/** 移除整屏礼物webview Runnable */
class RemoveGiftWebViewTask implements Runnable {
    final LivePresenter livePresenter;
    final ViewGroup parent;
    final NsGiftWebView view;

    RemoveGiftWebViewTask(LivePresenter livePresenter, ViewGroup viewGroup, NsGiftWebView nsGiftWebView) {
        this.livePresenter = livePresenter;
        this.parent = viewGroup;
        this.view = nsGiftWebView;
    }

    @Override
    public void run() {
        parent.removeView(view);
    }
}
