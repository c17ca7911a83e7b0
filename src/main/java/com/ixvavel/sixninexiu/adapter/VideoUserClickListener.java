/*
 * Opens PersonalInforActivity through its start method with the owning adapter's context, the flag
 * true and the tapped video's uid.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;

class VideoUserClickListener implements View.OnClickListener {

    /** 视频列表用户点击处理 */

    private final VideoRoomBean.VideoInfo info;

    final MicroVideoAdapter owner;

    VideoUserClickListener(final MicroVideoAdapter owner,
                           final VideoRoomBean.VideoInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        PersonalInforActivity.start(this.owner.context, true,
                this.info.getUid());
    }
}
