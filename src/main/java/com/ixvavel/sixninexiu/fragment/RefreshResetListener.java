package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.a.i_2;
import com.ixvavel.sixninexiu.lib.smartrefresh.b.d_2;

class RefreshResetListener implements d_2 {
   final AttentionAnchorFragment owner;

   RefreshResetListener(AttentionAnchorFragment fragment) {
      this.owner = fragment;
   }

   /**
    * page is reset before loading, so the follow list restarts from the first page.
    */
   public void a(@NonNull i_2 refreshLayout) {
      owner.page = 0;
      owner.loadFollowList(true, 0);
   }
}
