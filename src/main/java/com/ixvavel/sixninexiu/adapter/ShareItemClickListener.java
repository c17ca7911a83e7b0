/*
 * Shares a dynamic to the platform picked in a share dialog. The tapped position indexes the types
 * list, so types must hold its keys in the same order as the dialog's items. Each of the five
 * known keys maps to one SHARE_MEDIA target. A dynamic of type 1 is shared as shareText, and any
 * other type as the url. Both go through ShareUtil with the same UMShareListener, and an unknown
 * key shares nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.ShareUtil;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

class ShareItemClickListener  implements android.widget.AdapterView.OnItemClickListener
{
    final DynamicListAdapter2 adapter;
    final  ShareAlerDialog dialog;
    final List types;
    final Dynamic dynamic;
    final  String shareText;
    final UMShareListener umShareListener;
    final String url;

    ShareItemClickListener(DynamicListAdapter2 dynamiclistadapter2, ShareAlerDialog sharealerdialog, List types, Dynamic dynamic, String shareText, UMShareListener umsharelistener, String url)
    {
        this.adapter = dynamiclistadapter2;
        this.dialog = sharealerdialog;
        this.types = types;
        this.dynamic = dynamic;
        this.shareText = shareText;
        this.umShareListener = umsharelistener;
        this.url = url;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Closed first, so the dialog goes away even when the key matches no platform.
        if(dialog != null)
            dialog.dismiss();
        // Throws if i is outside the types list.
        String s = (String)types.get(i);
        if("wx_frend".equals(s))
        {
            // For example, "wx_frend" on a type 1 dynamic sends the text to WEIXIN, while a type 2
            // dynamic sends the url instead. In both cases the adapter's context must be an
            // Activity.
            if(dynamic.getType() == 1)
                ShareUtil.shareText((Activity)adapter.context, SHARE_MEDIA.WEIXIN, shareText, umShareListener);
            else
                ShareUtil.shareUrl((Activity)adapter.context, SHARE_MEDIA.WEIXIN, url, umShareListener);
        } else
        if("wx_circle".equals(s))
        {
            if(dynamic.getType() == 1)
                ShareUtil.shareText((Activity)adapter.context, SHARE_MEDIA.WEIXIN_CIRCLE, shareText, umShareListener);
            else
                ShareUtil.shareUrl((Activity)adapter.context, SHARE_MEDIA.WEIXIN_CIRCLE, url, umShareListener);
        } else
        if("qq_frend".equals(s))
        {
            if(dynamic.getType() == 1)
                ShareUtil.shareText((Activity)adapter.context, SHARE_MEDIA.QQ, shareText, umShareListener);
            else
                ShareUtil.shareUrl((Activity)adapter.context, SHARE_MEDIA.QQ, url, umShareListener);
        } else
        if("qq_zone".equals(s))
        {
            if(dynamic.getType() == 1)
                ShareUtil.shareText((Activity)adapter.context, SHARE_MEDIA.QZONE, shareText, umShareListener);
            else
                ShareUtil.shareUrl((Activity)adapter.context, SHARE_MEDIA.QZONE, url, umShareListener);
        } else
        if("wb".equals(s))
        {
            if(dynamic.getType() == 1)
                ShareUtil.shareText((Activity)adapter.context, SHARE_MEDIA.SINA, shareText, umShareListener);
            else
                ShareUtil.shareUrl((Activity)adapter.context, SHARE_MEDIA.SINA, url, umShareListener);
        }
    }
}
