/*
 * Runs the same profile-opening flow as PersonalInforAdapterClickListener, attached to a
 * BaseQuickAdapter item instead. It is blocked with a toast when the limit status is 1; otherwise
 * it dismisses the dialog and opens PersonalInforActivity.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;

class PersonalInforItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final PersonalInforDialog dialog;

    PersonalInforItemClickListener(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
            ToastUtil2.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
            return;
        }
        // Dismissing first means the dialog is gone before the profile activity starts, and the
        // Live_Room_21 counter is bumped in between.
        dialog.dismiss();
        int value = EventCounters.instance.getInt("Live_Room_21") + 1;
        EventCounters.instance.setValue("Live_Room_21", value);
        // Long.parseLong throws if the uid is not a decimal number, and identity "2" sets the
        // third argument to true.
        PersonalInforActivity.start(dialog.mContext, false, TextUtils.equals(dialog.mPersonalInfo.getIdentity(), "2"), Long.parseLong(dialog.mPersonalInfo.getUid()), 1);
    }
}
