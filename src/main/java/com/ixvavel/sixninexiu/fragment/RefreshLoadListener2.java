/*
 * Each pull-to-refresh calls loadList(true, 0) on the owning fragment; the listener keeps no state
 * of its own.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;

class RefreshLoadListener2 implements OnRefreshListener {
   final FansListFragment owner;

   RefreshLoadListener2(FansListFragment fragment) {
      this.owner = fragment;
   }

   public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      owner.loadList(true, 0);
   }
}
