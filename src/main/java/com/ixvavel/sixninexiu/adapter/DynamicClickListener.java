/*
 * Opens the detail view for the dynamic at a fixed list position. If no user is logged in, it
 * shows a login tip instead.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.JumpUtil;

class DynamicClickListener  implements android.view.View.OnClickListener
{
    final DynamicListAdapter2 adapter;
    final int position;

    DynamicClickListener(DynamicListAdapter2 dynamiclistadapter2, int i)
    {
        this.adapter = dynamiclistadapter2;
        this.position = i;
    }

    public void onClick(View view)
    {
        // The tip needs the adapter's context cast to Activity. With a null context the check
        // falls through to the detail call.
        if(AppGlobals.currentUser == null && adapter.context != null)
        {
            CommonUtil.showTip((Activity)adapter.context, adapter.context.getResources().getString(R.string.live_login_audience));
            return;
        } else
        {
            // The position is fixed when the listener is built, so the adapter's list must still
            // hold that item when the tap arrives.
            JumpUtil.getBroadcastRegistry().showDynamicDetail((Activity)adapter.context, 4, (Dynamic)adapter.dynamics.get(position));
            return;
        }
    }
}
