/*
 * Long-press handler for the live menu. On the item titled 设置 it shows a confirm dialog for
 * uploading the broadcast error log. The dialog appears only in room type 19 or for a logged-in
 * anchor user.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.config.PayConfig;

class LiveItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MBLiveFragment fragment;

    LiveItemLongClickListener(MBLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The title is looked up by position in menuTitles, so that list must follow the same
        // order as the items shown.
        if (TextUtils.equals("设置", fragment.menuTitles.get(position))) {
            if ((fragment.roomType == 19) || (AppGlobals.currentUser != null && (AppGlobals.currentUser.getIs_anchor() == 1))) {
                RoomNavigator.showConfirmDialog(fragment.getActivity(), "是否上传开播错误日志??", PayConfig.dialogStyle,
                        new LogUploadDialogListener(this));
            }
        }
        // Returns true for every item, so a long press is always consumed.
        return true;
    }
}
