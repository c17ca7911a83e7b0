/*
 * Handler bound to the looper of the thread that creates it, turning download messages into
 * loading-dialog updates and toasts for the micro video play fragment. The message code picks the
 * branch: 99 reports failure and dismisses the dialog, 98 copies the current video's progress out
 * of DownloadRecords.progressMap and shows it, 100 reports success and dismisses the dialog, and
 * 50 starts the fragment's symbol animation.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.preferences.DownloadRecords;

import java.util.Map;

class DownloadHandler extends Handler {
    final MicroVideoPlayFragment fragment;

    DownloadHandler(MicroVideoPlayFragment microVideoPlayFragment) {
        this.fragment = microVideoPlayFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 99:
                // The failure toast and dismiss happen only when a dialog exists; otherwise the
                // failure message passes without feedback.
                if (this.fragment.loadingDialog != null) {
                    ToastUtil2.show(AppGlobals.appContext, "下载失败!!");
                    this.fragment.loadingDialog.dismiss();
                }

                break;
            case 98:
                // video takes priority over mvVideo when both are set; with neither set, progress
                // keeps its previous value.
                if (this.fragment.video != null) {
                    Map<String, Integer> progressMap = DownloadRecords.progressMap;
                    if (progressMap != null && progressMap.size() > 0) {
                        // Progress is keyed by the video id converted to a string, so id 42 looks
                        // up "42"; an empty map leaves progress as it was.
                        this.fragment.progress = DownloadRecords.progressMap.get("" + this.fragment.video.getVideoid()).intValue();
                    }
                } else if (this.fragment.mvVideo != null) {
                    Map<String, Integer> progressMap = DownloadRecords.progressMap;
                    if (progressMap != null && progressMap.size() > 0) {
                        this.fragment.progress = DownloadRecords.progressMap.get("" + this.fragment.mvVideo.getVideoid()).intValue();
                    }
                }

                // The dialog is shown only once progress is above zero, so an update at 0 sets the
                // text on a dialog that is not yet visible.
                if (!this.fragment.loadingDialog.isShowing() && this.fragment.progress > 0) {
                    this.fragment.loadingDialog.show();
                }

                this.fragment.loadingDialog.setContent("正在下载", false);
                Log.e("RRRRRR", "progress ==" + this.fragment.progress);
                this.fragment.loadingDialog.setProgress("" + this.fragment.progress);
                // Non-cancelable so the back key cannot close the progress dialog while the
                // download is still running.
                this.fragment.loadingDialog.setCancelable(false);
                break;
            case 100:
                if (this.fragment.loadingDialog != null) {
                    ToastUtil2.show(AppGlobals.appContext, "下载成功!已保存到SD卡mediaApp/Download目录下!");
                    this.fragment.loadingDialog.dismiss();
                }
                break;
            case 50:
                this.fragment.startSymbolAnimation();
                break;
        }

        super.handleMessage(message);
    }
}
