/*
 * Shows a progress dialog while a share runs and closes it with a short toast on each outcome.
 * onStart creates the dialog that the other three callbacks dismiss, and they skip the dismiss if
 * no start came first. onCancel shows the same toast text as onResult.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ixvavel.sixninexiu.AppGlobals;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareProgressListener  implements UMShareListener
{
    final DynamicListAdapter2 adapter;
    ProgressDialog progressDialog;

    ShareProgressListener(DynamicListAdapter2 dynamiclistadapter2)
    {
        this.adapter = dynamiclistadapter2;
    }

    public void onCancel(SHARE_MEDIA share_media)
    {
        if(progressDialog != null)
            progressDialog.dismiss();
        Toast.makeText(AppGlobals.appContext, "\u5206\u4EAB\u6210\u529F\u5566", 0).show();
    }

    public void onError(SHARE_MEDIA share_media, Throwable throwable)
    {
        if(progressDialog != null)
            progressDialog.dismiss();
        Toast.makeText(AppGlobals.appContext, " \u5206\u4EAB\u5931\u8D25\u5566", 0).show();
    }

    public void onResult(SHARE_MEDIA share_media)
    {
        if(progressDialog != null)
            progressDialog.dismiss();
        Toast.makeText(AppGlobals.appContext, "\u5206\u4EAB\u6210\u529F\u5566", 0).show();
    }

    public void onStart(SHARE_MEDIA share_media)
    {
        // Each start builds a new dialog in the field, so the end callbacks close only the newest
        // one.
        progressDialog = new ProgressDialog(adapter.context);
        // 17 is Gravity.CENTER, so the dialog sits in the middle of the screen.
        progressDialog.getWindow().setGravity(17);
        progressDialog.setMessage("\u6B63\u5728\u5206\u4EAB\u4E2D...");
        progressDialog.show();
    }
}
