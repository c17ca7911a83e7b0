/*
 * Specialises VideoSwitchPanel so that returning from another layout re-docks the adapter's single
 * shared videoView into this row. setupVideoView places the player in the row's box, resumes it
 * and sizes it from screen width. It clears the adapter's full-screen reference and sets the
 * toggle icon from the current playing state. Because the player is shared, only the row that last
 * ran this shows it.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ijkplayer.widget.media.IjkVideoViewNew;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.VideoSwitchPanel;

class DynamicVideoLayoutHelper extends VideoSwitchPanel {
    final DynamicListAdapter2 owner;
    final DynamicListAdapter2.ViewHolder holder;

    DynamicVideoLayoutHelper(DynamicListAdapter2 owner, View srcView, RelativeLayout videoLayout, RelativeLayout videoSwitchLayout, IjkVideoViewNew videoView, Context mContext, Dynamic mDynamic, DynamicListAdapter2.ViewHolder holder) {
        super(srcView, videoLayout, videoSwitchLayout, videoView, mContext, mDynamic);
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    protected void setupVideoView(IjkVideoViewNew targetVideoView) {
        // Emptying the box first means that, if the shared player is already in this box, addView
        // does not fail because the child already has a parent.
        holder.rlIjkBox.removeAllViews();
        holder.rlIjkBox.addView(owner.videoView);
        owner.videoView.resume();
        ViewGroup.LayoutParams layoutParams = owner.videoView.getLayoutParams();
        // On a 1080px-wide screen, width is 1080/1.6-6 = 669px and height is 1080/1.6*1.7 = 1147px
        // after truncation.
        layoutParams.width = ((int) (AppGlobals.getScreenWidth(owner.context) / 1.6D - 6.0D));
        layoutParams.height = ((int) (AppGlobals.getScreenWidth(owner.context) / 1.6D * 1.7D));
        owner.videoView.setLayoutParams(layoutParams);
        owner.videoFullScreen = null;
        if (owner.videoView.isPlaying()) {
            holder.ivVideoSwitch.setBackgroundResource(R.drawable.dynamic_playing_ico);
        } else {
            holder.ivVideoSwitch.setBackgroundResource(R.drawable.dynamic_playend_ico);
        }
    }
}
