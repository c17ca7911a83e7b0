/*
 * Click handler for a viewing-history anchor entry that opens either the anchor's profile or the
 * room; rapid repeat clicks are ignored.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtil;

class ReadAnchorClickListener implements View.OnClickListener {
    final ReadAnchorInfo info;
    final ClickUtil owner;

     ReadAnchorClickListener(ClickUtil owner, ReadAnchorInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v)
    {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Room type defaults to 0 when empty. An empty opentime with any type except 4 opens the
        // profile. Otherwise enterRoom runs, with isOffline 1 when opentime is set. For example,
        // an empty opentime with type "4" enters the room with isOffline 0.
        int i = 0;
        if (!TextUtils.isEmpty(info.getRoomType())) {
            i = Integer.parseInt(info.getRoomType());
        }
        if (info.getOpentime().equals("") && i != 4) {

            PersonalInforActivity.start(owner.context,true, info.getArtistuid());

        } else {
            int isOffline = 0;
            if (!info.getOpentime().equals("")) {
                isOffline = 1;
            }
            String targetName = info.getNickname() + "//历史观看";
            DialogUtil
                    .enterRoom(owner.context, i, info.getRid() + "", isOffline,targetName);
        }
    }
}
