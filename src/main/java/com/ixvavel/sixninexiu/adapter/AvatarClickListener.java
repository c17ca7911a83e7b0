package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;

/**
 * A tap on a notice row's avatar opens the profile of the user who acted (extra.fromuid).
 */
public class AvatarClickListener implements View.OnClickListener {
    private final String uid;

    public AvatarClickListener(DynamicNoticeAdapter adapter, DynamicNoticeInfo info) {
        this.uid = info.getExtra() == null ? null : info.getExtra().getFromuid();
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(uid)) {
            PersonalInforActivity.start(v.getContext(), false, uid);
        }
    }
}
