package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.a.i_2;
import com.ixvavel.sixninexiu.lib.smartrefresh.b.d_2;

class RefreshLoadListener2 implements d_2 {
   final FansListFragment owner;

   RefreshLoadListener2(FansListFragment fragment) {
      this.owner = fragment;
   }

   /**
    * Reloads with loadList(true, 0), without resetting any page counter, unlike
    * RefreshResetListener.
    */
   public void a(@NonNull i_2 refreshLayout) {
      owner.loadList(true, 0);
   }
}
