/*
 * Opens the full profile page from a list item in the personal-info dialog. When the app config's
 * limit status is 1, it shows a toast and does nothing else.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.BaseListAdapter;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;

class PersonalInforAdapterClickListener implements BaseListAdapter.OnTitleClickListener {

    final PersonalInforDialog dialog;

    PersonalInforAdapterClickListener(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClickListner(View view, int position) {
        if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
            ToastUtil2.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
            return;
        }
        dialog.dismiss();
        // Increments the Live_Room_21 counter by one (for example, 4 becomes 5) before leaving the
        // dialog.
        int value = EventCounters.instance.getInt("Live_Room_21") + 1;
        EventCounters.instance.setValue("Live_Room_21", value);
        // Identity "2" sets the boolean flag to true. The uid string must parse as a long, or
        // Long.parseLong throws NumberFormatException.
        PersonalInforActivity.start(dialog.mContext, false, TextUtils.equals(dialog.mPersonalInfo.getIdentity(), "2"), Long.parseLong(dialog.mPersonalInfo.getUid()), 1);
    }
}
