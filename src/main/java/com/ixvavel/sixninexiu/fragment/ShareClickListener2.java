/*
 * On click, shares the fragment's fourthBitmap to Sina Weibo through ShareHelper2 and reports the
 * outcome to the UMShareListener given at construction. The bitmap is read at click time, not when
 * the listener is built.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.ShareHelper2;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareClickListener2 implements View.OnClickListener {
   final MBPlayLiveFragment fragment;
   final UMShareListener listener;

   ShareClickListener2(MBPlayLiveFragment fragment, UMShareListener listener) {
      this.fragment = fragment;
      this.listener = listener;
   }

   @Override
   public void onClick(View view) {
      ShareHelper2.shareBitmap(this.fragment.getActivity(), SHARE_MEDIA.SINA, this.fragment.fourthBitmap, this.listener);
   }
}
