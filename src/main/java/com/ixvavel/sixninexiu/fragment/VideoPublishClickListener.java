/*
 * Click handler that asks guests to log in and otherwise starts video recording for the fragment's
 * activity info with request code 17. Both steps need the fragment attached, so a detached click
 * does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class VideoPublishClickListener implements View.OnClickListener {
   final MicroVideoActivitysFragment fragment;

   VideoPublishClickListener(MicroVideoActivitysFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      if(AppGlobals.currentUser == null && this.fragment.getActivity() != null) {
         RoomNavigator.showLoginDialog(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.live_login_more));
         return;
      }
      if(this.fragment.getActivity() != null) {
         RoomNavigator.startVideoRecord(this.fragment.getActivity(), this.fragment.activityInfo, 17, this.fragment.getActivity());
      }

   }
}
