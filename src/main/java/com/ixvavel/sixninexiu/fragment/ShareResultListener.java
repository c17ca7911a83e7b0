package com.ixvavel.sixninexiu.fragment;

import android.widget.Toast;

import com.ixvavel.sixninexiu.AppGlobals;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果监听。
 */
class ShareResultListener implements UMShareListener {
    // 外部类引用
    final MicroVideoRoomFragment fragment;

    // 构造函数，传入外部类 MicroVideoRoomFragment 的实例
    ShareResultListener(MicroVideoRoomFragment fragment) {
        // Result and cancel both notify the fragment with a null argument. Error only shows a
        // toast and leaves the fragment untouched. Toast duration 0 is Toast.LENGTH_SHORT.
        this.fragment = fragment;
    }

    // onStart 方法没有实现（保持空），满足接口要求
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    // 分享结果回调
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // 弹出 Toast 提示分享成功
        Toast.makeText(AppGlobals.appContext, "分享成功啦", 0).show();
        // 通知外部类分享结束，传递 null
        fragment.reportShare((String) null);
    }

    // 分享错误回调
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable th) {
        // 弹出 Toast 提示分享失败
        Toast.makeText(AppGlobals.appContext, " 分享失败啦", 0).show();
    }

    // 取消分享回调
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // 弹出 Toast 提示分享成功（和 onResult 一样）
        Toast.makeText(AppGlobals.appContext, "分享成功啦", 0).show();
        // 通知外部类分享结束
        fragment.reportShare((String) null);
    }
}
