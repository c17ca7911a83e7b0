/*
 * Umeng share listener for the micro video player that toasts the outcome through the app context.
 * A completed share and a cancelled share both toast success and call the fragment's reportShare.
 * An error only toasts failure, and onStart does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.Toast;

import com.ixvavel.sixninexiu.AppGlobals;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener2 implements UMShareListener {
    final MicroVideoPlayFragment fragment;

    ShareResultListener2(MicroVideoPlayFragment microVideoPlayFragment) {
        this.fragment = microVideoPlayFragment;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The app context lets the toast show even if the fragment has left its activity.
        Toast.makeText(AppGlobals.appContext, "分享成功啦", Toast.LENGTH_SHORT).show();
        this.fragment.reportShare();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable th) {
        Toast.makeText(AppGlobals.appContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(AppGlobals.appContext, "分享成功啦", Toast.LENGTH_SHORT).show();
        this.fragment.reportShare();
    }
}
