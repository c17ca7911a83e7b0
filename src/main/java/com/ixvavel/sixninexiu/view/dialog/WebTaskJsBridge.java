/*
 * Turns the task page's inherited WebViewCallback hooks into actions on the dialog: closing it,
 * sharing, loading ad video or URLs, switching main tabs, or opening other dialogs. It reports
 * three of these to the dialog's onClickCallback, when one is set, as type 1 for share, 2 for gift
 * count and 3 for live speak.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ChatCacheManager;
import com.ixvavel.sixninexiu.common.util.WebViewCallback;

class WebTaskJsBridge extends WebViewCallback {

    WebTaskDialog dialog;

    WebTaskJsBridge(WebTaskDialog dialog, Activity activity, String payType, int closeType) {
        super(activity, payType, closeType);
        this.dialog = dialog;
    }

    @Override
    public void closeWebViewPage() {
        dialog.dismiss();
    }

    @Override
    public void doShareavascript(String json) {
        // The dialog is dismissed before the share JSON is handled and before the callback
        // receives type 1.
        dialog.dismiss();
        dialog.shareAdvertise(json);
        if (dialog.onClickCallback != null) {
            dialog.onClickCallback.onClickType(1);
        }
    }

    @Override
    public void getAdVideo() {
        // The ad video is loaded into the WebView only when a current user exists.
        if (AppGlobals.currentUser != null){
            ChatCacheManager.getInstance().loadAdVideo(dialog.mWebView);
        }
    }

    @Override
    public void getGiftNum(int res) {
        // The callback receives type 2 before the gift dialog opens with res as its type.
        if (dialog.onClickCallback != null) {
            dialog.onClickCallback.onClickType(2);
        }
        dialog.showGiftDialog(res);
    }

    @Override
    public void openLiveSpeak() {
        dialog.dismiss();
        if (dialog.onClickCallback != null) {
            dialog.onClickCallback.onClickType(3);
        }
    }

    @Override
    public void jump2Mv() {
        // Starts the main tab screen, broadcasts position 1 with index 1, then finishes the dialog
        // and its host; jump2Video sends index 2 without starting an activity.
        if (dialog.getContext() != null){
            Intent intent = new Intent(dialog.getContext(), MainTabActivity.class);
            dialog.getContext().startActivity(intent);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("position", 1);
        bundle.putInt("index", 1);
        BroadcastManager.getInstance().send("act_set_main_tab_position", bundle);
        dialog.finish();
    }

    @Override
    public void jump2Video() {
        Bundle bundle = new Bundle();
        bundle.putInt("position", 1);
        bundle.putInt("index", 2);
        BroadcastManager.getInstance().send("act_set_main_tab_position", bundle);
        dialog.finish();
    }

    @Override
    public void resetWebViewBackground() {
        if (dialog.mWebView == null) {
            return;
        }
        dialog.mWebView.setBackgroundColor(0);
    }

    @Override
    public void backLoadUrl(String url) {
        Log.e("backLoadUrl", "backLoadUrl: " + url);
        if (dialog.mWebView == null) {
            return;
        }
        // The load is posted to the WebView rather than run here, and it is skipped once the
        // WebView is gone.
        dialog.mWebView.post(new WebTaskLoadUrlRunnable(this, url));
    }

    @Override
    public void collTaskInfo() {
        MBLiveExplainDialog.create(dialog.mContext).show();
    }
}
