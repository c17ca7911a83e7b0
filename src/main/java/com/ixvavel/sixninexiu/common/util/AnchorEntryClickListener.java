/*
 * Handles a tap on the go-live entry: a visitor who is not logged in is sent to the login screen,
 * a user whose anchor flag is 1 gets the anchor panel with a slide-in transition, and anyone else
 * only sees a toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.login.LoginActivity;

//开播点击事件
class AnchorEntryClickListener implements View.OnClickListener {

    final Activity activity;

    AnchorEntryClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!NineShowApplication.accountManager.isLoggedIn()){
            activity.startActivity(new Intent(activity,LoginActivity.class));
            // Returning here keeps the checks below from reading AppGlobals.currentUser when
            // nobody is logged in.
            return;
        }
        if (AppGlobals.currentUser.getIs_anchor() == 1) {
            RoomNavigator.openAnchorPanel(activity);
            activity.overridePendingTransition(R.anim.mb_phonelive_activity_open, 0);
        } else if (AppGlobals.currentUser.getIsCert() == 1) {
            ToastUtil2.show(activity, "您还不是主播,暂时无法使用该功能~");
        } else {
            ToastUtil2.show(activity, "您还不是主播,暂时无法使用该功能~");
        }
    }
}
