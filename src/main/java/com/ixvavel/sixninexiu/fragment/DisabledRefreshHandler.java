/*
 * Pull-to-refresh handler that refuses every pull, since checkCanDoRefresh always returns false.
 * This leaves onRefreshBegin with nothing to do.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;

class DisabledRefreshHandler implements PtrHandler {
   final RefreshableListFragment fragment;

   DisabledRefreshHandler(RefreshableListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefreshBegin(PtrFrameLayout layout) {
   }

   @Override
   public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View header) {
      return false;
   }
}
