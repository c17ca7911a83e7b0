/*
 * On click, saves state 2 for the anniversary reminder in AppConfig, opens the advertise screen
 * full screen on a fixed activity page, then closes the reminder dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.AppConfig;

final class EightYearsClickListener implements View.OnClickListener {
    final EightYearsRemindDialog dialog;


    EightYearsClickListener(EightYearsRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppConfig.getInstance().set8YearsState(2);
        Intent intent = new Intent(this.dialog.getMContext(), AdvertiseActivity.class);
        intent.putExtra("url", "https://www.live.example/activity/ac2021/8year/index.html");
        intent.putExtra("isFullScreen", true);
        this.dialog.getMContext().startActivity(intent);
        // The dialog is dismissed only after startActivity returns.
        this.dialog.dismiss();
    }
}
