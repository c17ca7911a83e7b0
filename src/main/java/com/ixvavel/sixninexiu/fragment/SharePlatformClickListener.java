/*
 * Handles a tap in a share dialog's platform list for a MicroVideoPlayFragment. It closes the
 * dialog and looks up the platform key at the tapped position in shareList. It then passes the
 * matching numeric share type, the activity, the NativeVideo and the owner's shareListener to
 * ShareHelper2.share.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ShareHelper2;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;

import java.util.List;

class SharePlatformClickListener implements AdapterView.OnItemClickListener {
    final MicroVideoPlayFragment owner;
    final ShareAlerDialog dialog;
    final List shareList;
    final Activity activity;
    final NativeVideo video;

    SharePlatformClickListener(MicroVideoPlayFragment owner, ShareAlerDialog dialog, List shareList, Activity activity, NativeVideo video) {
        this.owner = owner;
        this.dialog = dialog;
        this.shareList = shareList;
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickUtil.isFastClick()) {
            // The dialog is dismissed before any sharing, whatever key was tapped; a null dialog
            // is skipped.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }

            String platform;
            // A null or empty list shares nothing. position is used directly as an index into
            // shareList, so the list must follow the same order as the dialog's items.
            if (this.shareList != null && this.shareList.size() > 0) {
                platform = (String)this.shareList.get(position);
                // The five keys map in order to share types 2, 3, 1, 4 and 5; an unknown key only
                // closes the dialog.
                if ("wx_frend".equals(platform)) {
                    ShareHelper2.share(this.activity, 2, this.video, this.owner.shareListener);
                } else if ("wx_circle".equals(platform)) {
                    ShareHelper2.share(this.activity, 3, this.video, this.owner.shareListener);
                } else if ("qq_frend".equals(platform)) {
                    ShareHelper2.share(this.activity, 1, this.video, this.owner.shareListener);
                } else if ("qq_zone".equals(platform)) {
                    ShareHelper2.share(this.activity, 4, this.video, this.owner.shareListener);
                } else if ("wb".equals(platform)) {
                    ShareHelper2.share(this.activity, 5, this.video, this.owner.shareListener);
                }
            }

        }
    }
}
