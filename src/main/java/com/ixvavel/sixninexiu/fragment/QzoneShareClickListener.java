/*
 * Share button for QZone: on click it hands the fragment's fourthBitmap, read at click time, to
 * ShareHelper2 together with the share listener given at construction.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixvavel.sixninexiu.common.util.ShareHelper2;

class QzoneShareClickListener implements View.OnClickListener {
    final MBPlayLiveFragment fragment;
    final UMShareListener shareListener;

    QzoneShareClickListener(MBPlayLiveFragment fragment, UMShareListener shareListener) {
        this.fragment = fragment;
        this.shareListener = shareListener;
    }

    public void onClick(View view) {
        ShareHelper2.shareToPlatform(fragment.getActivity(), SHARE_MEDIA.QZONE, fragment.fourthBitmap, shareListener);
    }
}
