/*
 * Handles a choice in the share dialog of a topic detail page. The dialog is closed, and the
 * tapped item's platform string is mapped to a ShareHelper2 share type for the given video, with
 * the fragment's shareListener passed along.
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

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final MvTopicDetailFragment fragment;
    final ShareAlerDialog dialog;
    final List   items;
    final Activity activity;
    final NativeVideo video;

    ShareItemClickListener(MvTopicDetailFragment fragment, ShareAlerDialog dialog, List   items, Activity activity, NativeVideo video) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.items = items;
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A fast repeat tap is ignored completely, so in that case the dialog also stays open.
        if (!ClickUtil.isFastClick()) {
            ShareAlerDialog shareDialog = this.dialog;
            if (shareDialog != null) {
                shareDialog.dismiss();
            }

            // items must hold Strings in the same order as the dialog's rows. The mapping is
            // wx_frend 2, wx_circle 3, qq_frend 1, qq_zone 4 and wb 5; any other string shares
            // nothing, after the dialog has already closed.
            String type = (String) this.items.get(position);
            if ("wx_frend".equals(type)) {
                ShareHelper2.shareVideo(this.activity, 2, this.video, this.fragment.shareListener);
            } else if ("wx_circle".equals(type)) {
                ShareHelper2.shareVideo(this.activity, 3, this.video, this.fragment.shareListener);
            } else if ("qq_frend".equals(type)) {
                ShareHelper2.shareVideo(this.activity, 1, this.video, this.fragment.shareListener);
            } else if ("qq_zone".equals(type)) {
                ShareHelper2.shareVideo(this.activity, 4, this.video, this.fragment.shareListener);
            } else if ("wb".equals(type)) {
                ShareHelper2.shareVideo(this.activity, 5, this.video, this.fragment.shareListener);
            }
        }

    }
}
