/*
 * Drawer listener for the live fragment. Opening clears mStatusPending and tracks a click event
 * while the drawer reports it is open; closing sets mStatusPending again. Slide and state changes
 * are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixvavel.sixninexiu.common.stats.EventTracker;

class MBLiveDrawerListener implements DrawerLayout.DrawerListener {
   final MBLiveFragment fragment;

   MBLiveDrawerListener(MBLiveFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDrawerStateChanged(int newState) {
   }

   @Override
   public void onDrawerSlide(View drawerView, float slideOffset) {
   }

   @Override
   public void onDrawerOpened(View drawerView) {
      this.fragment.mStatusPending = false;
      if(this.fragment.drawerLayout.isOpen()) {
         EventTracker.trackClickEvent(this.fragment.getActivity(), "94216");
      }

   }

   @Override
   public void onDrawerClosed(View drawerView) {
      this.fragment.mStatusPending = true;
   }
}
