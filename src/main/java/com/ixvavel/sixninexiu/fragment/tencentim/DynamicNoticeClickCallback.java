/*
 * Routes a tap on a dynamic notice by its extra data. A notice with from_type 1 and a room id
 * enters that live room. Type 3 opens VideoShowActivity with a one-item video list built from
 * subid and videourl. Other types ask the fragment to load the dynamic detail for subid.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.event.DataCallback;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import java.util.ArrayList;

class DynamicNoticeClickCallback implements DataCallback<DynamicNoticeInfo> {
    private final DynamicFragment fragment;

    DynamicNoticeClickCallback(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index, DynamicNoticeInfo data) {
        if(data.getExtra().getFrom_type() == 1 && !TextUtils.isEmpty(data.getExtra().getRid())){
            RoomNavigator.enterRoom(fragment.getContext(),0,data.getExtra().getRid(),0,"");
            return;
        }
        // A subid of -1 or 0 leaves nothing to open, so the tap ends here; only the room case
        // above works without one.
        if(data.getExtra().getSubid() == -1 || data.getExtra().getSubid() == 0){
            return;
        }
        if (data.getExtra().getType() == 3) {
            VideoRoomBean.VideoInfo video = new VideoRoomBean.VideoInfo();
            video.setVideoid(data.getExtra().getSubid());
            video.setVideourl(data.getExtra().getVideourl());
            ArrayList<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
            videos.add(video);
            VideoShowActivity.start(fragment.getContext(),"0",videos);
        } else {
            fragment.loadDynamicDetail(data.getExtra().getSubid());
        }
    }
}
