/*
 * Backs a list of anchors. Each row shows a name, avatar, level icon, notice and a remind
 * checkbox. getView reuses rows through a holder kept in the view tag, and it attaches a
 * FocusAnchorClickListener for that row's anchor to the checkbox. requestRemind sends the anchor's
 * uid to an open-remind or close-remind endpoint and hands the reply to
 * RemindStatusResponseHandler. showLoadingDialog and dismissLoadingDialog share the loadingDialog
 * field, so a dismiss reaches only the dialog from the latest show.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.HttpRequestClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtil;

import java.util.List;

public class AnchorListAdapter extends BaseAdapter
{
    class AnchorViewHolder
    {
        ImageView checkbox;
        ImageView iconView;
        ImageView levelView;
        TextView nameText;
        TextView noticeText;

        AnchorViewHolder()
        {
        }
    }


    Context                context;
    /**
     * Holds the dialog from the latest showLoadingDialog call and is null until the first show.
     */
    private Dialog loadingDialog;
    /**
     * May be null, in which case getCount reports no rows.
     */
    private List<AnchorInfo> anchors;
    public AnchorListAdapter(Context context, List<AnchorInfo> anchors)
    {
        this.context = context;
        this.anchors = anchors;
    }
    void showLoadingDialog()
    {
        // Each call builds a new dialog and overwrites the field, so a dialog from an earlier call
        // that is still showing can no longer be reached by dismissLoadingDialog.
        loadingDialog = CommonUtil.createLoadingDialog(context, "", false);
        loadingDialog.show();
    }
    public int getCount()
    {
        if(anchors != null)
            return anchors.size();
        else
            return 0;
    }

    /**
     * No bounds check is made, so this throws when the list is null or i is out of range.
     */
    public Object getItem(int i)
    {
        return anchors.get(i);
    }

    public long getItemId(int i)
    {
        // The row position doubles as the id, so an anchor's id changes if the list is reordered.
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        AnchorViewHolder viewholder;
        // A new row is inflated and its child views are looked up once. A recycled row brings its
        // holder back through the tag.
        if(view == null)
        {
            viewholder = new AnchorViewHolder();
            view = View.inflate(context, R.layout.ns_anchormsg_setting_item, null);
            viewholder.nameText = (TextView)view.findViewById(com.ixvavel.miyu.R.id.anchor_name);
            viewholder.iconView = (ImageView)view.findViewById(R.id.anchor_icon);
            viewholder.levelView = (ImageView)view.findViewById(R.id.anthor_level);
            viewholder.noticeText = (TextView)view.findViewById(R.id.anthor_notice);
            viewholder.checkbox = (ImageView)view.findViewById(R.id.iv_checkbox);
            view.setTag(viewholder);
        } else
        {
            viewholder = (AnchorViewHolder)view.getTag();
        }
        AnchorInfo anchorinfo = (AnchorInfo)anchors.get(i);
        if(anchorinfo != null)
        {
            viewholder.nameText.setText(anchorinfo.getNickname());
            ImageLoadUtil.display(context, anchorinfo.getHeadimage(), viewholder.iconView);
            // The credit level is turned into text before the icon is picked; for example, level
            // 12 becomes "12".
            CommonUtil.setLevelIcon((new StringBuilder()).append(anchorinfo.getCreditLevel()).toString(), viewholder.levelView);
            // A null or empty notice shows a fixed placeholder text instead.
            if(TextUtils.isEmpty(anchorinfo.getPublicnotice()))
                viewholder.noticeText.setText("\u8FD9\u5BB6\u4F19\u5F88\u61D2\uFF0C\u4EC0\u4E48\u90FD\u6CA1\u6709\u7559\u4E0B");
            else
                viewholder.noticeText.setText(anchorinfo.getPublicnotice());
            ImageView imageview = viewholder.checkbox;
            int j;
            // Only a remind status of 1 shows the pressed checkbox. Any other value shows the
            // normal one.
            if(anchorinfo.getRemindStatus() == 1)
                j = R.drawable.checkbox_pressed;
            else
                j = R.drawable.checkbox_normal;
            imageview.setImageResource(j);
        }
        // Set on every bind because rows are recycled, so the listener must carry the current
        // row's holder and anchor.
        viewholder.checkbox.setOnClickListener(new FocusAnchorClickListener(this, viewholder, anchorinfo));
        return view;
    }
    public void requestRemind(final ImageView iv, final boolean isSelect, AnchorInfo anchorinfo)
    {
        String s;
        NSRequestParams nsrequestparams = new NSRequestParams();
        nsrequestparams.put("followuid", anchorinfo.getUid());
        // Opening a remind also sends the anchor's addtime. Closing sends only followuid.
        if(isSelect)
        {
            s = "https://api.live.example/user/openRemind";
            nsrequestparams.put("addtime", anchorinfo.getAddtime());
        } else
        {
            s = "https://api.live.example/user/closeRemind";
        }
        HttpRequestClient.getInstance().request(s, nsrequestparams, new RemindStatusResponseHandler(this, iv, isSelect, anchorinfo));
    }


    void dismissLoadingDialog()
    {
        // Does nothing when no dialog has been shown or the current one is already closed.
        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
}
