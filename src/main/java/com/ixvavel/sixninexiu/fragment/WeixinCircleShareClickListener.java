/*
 * Click listener that shares the fragment's fourthBitmap to the WEIXIN_CIRCLE target through
 * ShareHelper2, reporting to the UMShareListener given at construction. The bitmap is read at
 * click time, so it is whatever the fragment stored last.
 */
package com.ixvavel.sixninexiu.fragment;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixvavel.sixninexiu.common.util.ShareHelper2;

class WeixinCircleShareClickListener implements android.view.View.OnClickListener {
    final MBPlayLiveFragment fragment;
    final UMShareListener shareListener;

    WeixinCircleShareClickListener(MBPlayLiveFragment outerInstance, UMShareListener uMShareListener) {
        fragment = outerInstance;
        shareListener = uMShareListener;
    }

    @Override
    public void onClick(android.view.View view) {
       ShareHelper2.share(fragment.getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, fragment.fourthBitmap, shareListener);
    }
}
