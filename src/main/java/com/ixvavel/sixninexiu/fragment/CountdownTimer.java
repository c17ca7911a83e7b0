/*
 * Counts a dialog's title down once per tick, then dismisses the dialog and opens room rid through
 * the fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.CountDownTimer;

import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

/** "Room X, n seconds until we go there": counts the dialog down, then opens room rid. */
class CountdownTimer extends CountDownTimer {
    final LiveRoomFragment owner;
    final CurrencyDialog dialog;
    final String roomName;
    final String rid;

    CountdownTimer(LiveRoomFragment owner, long millisInFuture, long countDownInterval, CurrencyDialog dialog, String roomName, String rid) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialog = dialog;
        this.roomName = roomName;
        this.rid = rid;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 4999 ms left shows "4秒", so the first tick is
        // usually one below the full count.
        dialog.setTitleText(roomName + "，" + (millisUntilFinished / 1000L) + "秒后自动前往");
    }

    @Override
    public void onFinish() {
        // The user may already have closed the dialog, so it is dismissed only if still showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A fragment no longer attached to an activity does not navigate.
        if (owner.getActivity() != null) {
            owner.openRoomPage(rid);
        }
    }
}
