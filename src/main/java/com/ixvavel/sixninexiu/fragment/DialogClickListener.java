/*
 * Sends click codes from a live room dialog to the owning LiveRoomFragment. Some codes are handled
 * directly, some go through the fragment's ApiRequester, and some open follow-up dialogs or
 * permission checks.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;

import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.MBLiveBackgroundSettingDialog;

/**
 * Maps more-panel click codes to live room actions; any other code is an item's drawable id, served
 * by handleMoreClick (which ignores ids it does not know). Codes 1001, 5 and
 * 6 are skipped when inputHelper is null. Code 4 checks permissions before acting. Code 7 asks for
 * confirmation before clearing.
 */
class DialogClickListener implements BaseDialog.ClickTypeListener {
   final LiveRoomFragment fragment;

   DialogClickListener(LiveRoomFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClickType(int type) {
      if(type == 16) {
         this.fragment.onShareClick();
      } else if(type == 4) {
         // The action for code 4 is left to PermissionGrantedCallback, which is built with this
         // listener and handed to the permission check.
         PermissionHelper.getInstance().checkAndRequestPermissions(this.fragment, new PermissionGrantedCallback(this));
      } else if(type == 1001) {
         ApiRequester inputHelper = this.fragment.inputHelper;
         if(inputHelper != null) {
            inputHelper.handleType1001();
         }
      } else if(type == 5) {
         ApiRequester inputHelper = this.fragment.inputHelper;
         if(inputHelper != null) {
            inputHelper.handleType5();
         }
      } else if(type == 6) {
         ApiRequester inputHelper = this.fragment.inputHelper;
         if(inputHelper != null) {
            inputHelper.handleType6();
         }
      } else if(type == 7) {
         // The clearing is not done here; DialogTypeClickListener, holding this listener, handles
         // the confirm dialog's button click.
         CurrencyDialog.create(this.fragment.getActivity())
                 .setTitleText("将清空全场心动值，是否清空？")
                 .setOnClickCallback(new DialogTypeClickListener(this));
      } else if(type == 8) {
         this.fragment.updateMoreRedPoint();
      } else if(type == 18) {
         Activity context = this.fragment.getContext();
         LiveRoomFragment liveRoomFragment = this.fragment;
         // The background setting dialog gets the fragment's current room info and live fragment,
         // read at click time.
         MBLiveBackgroundSettingDialog.create(context, liveRoomFragment.roomInfo, liveRoomFragment.liveFragment);
      } else if(type == 19) {
         // The Live_Room_08 counter is bumped only when clickStats exists, for example from 3 to
         // 4, but onTaskClick runs either way.
         if(this.fragment.clickStats != null) {
            int count = EventCounters.INSTANCE.getInt("Live_Room_08") + 1;
            EventCounters.INSTANCE.setValue("Live_Room_08", Integer.valueOf(count));
         }

         this.fragment.onTaskClick();
      } else {
         this.fragment.handleMoreClick(type);
      }

   }
}
