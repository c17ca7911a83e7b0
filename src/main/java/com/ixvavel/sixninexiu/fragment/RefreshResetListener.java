/*
 * On pull-to-refresh, zeroes the owning fragment's page counter before calling
 * loadFollowList(true, 0), so page is already 0 when the load begins.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;

class RefreshResetListener implements OnRefreshListener {
   final AttentionAnchorFragment owner;

   RefreshResetListener(AttentionAnchorFragment fragment) {
      this.owner = fragment;
   }

   public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      owner.page = 0;
      owner.loadFollowList(true, 0);
   }
}
