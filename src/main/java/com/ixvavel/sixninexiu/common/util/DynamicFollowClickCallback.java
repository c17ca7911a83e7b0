/*
 * Handles a choice from a dynamic's menu dialog. Type 1 asks AnchorRequestManager to follow or
 * unfollow the author, and type 2 opens the report page with the dynamic's rid and the author's
 * uid. Any choice is ignored when the dynamic has no author info, and other type values do
 * nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/** A dynamic's menu: 1 follows / unfollows its author, 2 reports the dynamic. */
class DynamicFollowClickCallback implements BaseDialog.ClickTypeListener {
    final PersonalDialogManager manager;
    final Dynamic dynamic;
    final Activity activity;
    final int position;

    DynamicFollowClickCallback(PersonalDialogManager manager, Dynamic dynamic, Activity activity, int position) {
        this.manager = manager;
        this.dynamic = dynamic;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClickType(int type) {
        if (dynamic.getInfo() == null) {
            return;
        }
        if (type == 1) {
            // Isfollow 1 means already followed, so any other value means follow. For example, 0
            // gives follow=true and request type 1, and 1 gives follow=false and type 2.
            final boolean follow = dynamic.getIsfollow() != 1L;
            AnchorRequestManager.getInstance().requestAttention(dynamic.getInfo().getUid(), follow ? 1 : 2, (code, msg) -> {
                if (code == 200) {
                    // Only a 200 answer flips the stored flag, while a non-empty message is
                    // toasted whatever the code.
                    dynamic.setIsfollow(follow ? 1L : 0L);
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil2.show(msg);
                }
            });
        } else if (type == 2) {
            ReportActivity.start(activity, true, String.valueOf(dynamic.getRid()), dynamic.getInfo().getUid());
        }
    }
}
