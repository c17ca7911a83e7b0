/*
 * Item click handler for a share dialog: it closes the dialog, reads the share target key at the
 * tapped position, and maps that key to a social platform before handing the activity and
 * advertise bean to ShareHelper2. The key list must be in the same order as the dialog's items,
 * because the position indexes it directly.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

class ShareDialogItemClickListener implements AdapterView.OnItemClickListener
{
    final ShareAlerDialog dialog;
    final List shareTargets;
    final Activity activity;
    final ShareAdvertise advertise;
    
    ShareDialogItemClickListener(final ShareAlerDialog dialog, final List shareTargets, final Activity activity, final ShareAdvertise advertise) {
        this.dialog = dialog;
        this.shareTargets = shareTargets;
        this.activity = activity;
        this.advertise = advertise;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The dialog may be null; when present it is dismissed before any share starts.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // The raw list is cast to String, so a non-String entry throws ClassCastException and a
        // position past the end throws IndexOutOfBoundsException.
        final String element = (String)this.shareTargets.get(position);
        // Example: with keys wx_frend then qq_zone, a tap on position 1 shares to QZONE.
        if ("wx_frend".equals(element)) {
            ShareHelper2.share(this.activity, SHARE_MEDIA.WEIXIN, this.advertise);
        }
        else if ("wx_circle".equals(element)) {
            ShareHelper2.share(this.activity, SHARE_MEDIA.WEIXIN_CIRCLE, this.advertise);
        }
        else if ("qq_frend".equals(element)) {
            ShareHelper2.share(this.activity, SHARE_MEDIA.QQ, this.advertise);
        }
        else if ("qq_zone".equals(element)) {
            ShareHelper2.share(this.activity, SHARE_MEDIA.QZONE, this.advertise);
        }
        else if ("wb".equals(element)) {
            // A key that matches none of these shares nothing, even though the dialog is already
            // dismissed.
            ShareHelper2.share(this.activity, SHARE_MEDIA.SINA, this.advertise);
        }
    }
}
