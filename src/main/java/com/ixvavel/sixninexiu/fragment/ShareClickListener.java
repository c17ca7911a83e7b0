/*
 * On click, shares the fragment's fourthBitmap to QQ through ShareHelper2, and the share outcome
 * is reported to the UMShareListener given at construction.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixvavel.sixninexiu.common.util.ShareHelper2;

class ShareClickListener implements View.OnClickListener {
    final UMShareListener listener;
    final MBPlayLiveFragment owner;

    ShareClickListener(MBPlayLiveFragment mBPlayLiveFragment, UMShareListener uMShareListener) {
        owner = mBPlayLiveFragment;
        listener = uMShareListener;
    }

    @Override
    public void onClick(View view) {
        // The bitmap is read at click time, so the share uses whatever the fragment holds at that
        // moment.
        ShareHelper2.share(owner.getActivity(), SHARE_MEDIA.QQ, owner.fourthBitmap, listener);
    }
}
