/*
 * On click, and only while the fragment is attached, shows the no-reminder confirm dialog with its
 * 24-hour notice; NoOpDialogCallback receives the dialog's result.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class ReminderClickListener2 implements View.OnClickListener {
   final MessageReminderFragment fragment;

   ReminderClickListener2(MessageReminderFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      if(this.fragment.getActivity() != null) {
         RoomNavigator.showConfirmDialog(this.fragment.getActivity(), "提醒", "不提醒", "设置不提醒后24小时内不再提醒新消息", 1, 0, false, new NoOpDialogCallback(this));
      }

   }
}
