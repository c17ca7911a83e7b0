/*
 * Turns a video-room response into a launch of VideoShowActivity from the owning fragment's
 * activity, passing the returned VideoInfo in a one-item list. Nothing is launched when the
 * response is null, its code is not 200, the data is null, or the fragment has no activity. A
 * request failure logs and shows errorMsg as a toast.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;

class VideoRoomCallback extends JsonResponseCallback<VideoRoomBean> {

	final ChatDetailFragment owner;
	
	/*package*/ VideoRoomCallback(ChatDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, String rawJsonResponse, VideoRoomBean response) {
		if (null != response && response.getCode() == 200) {
			if (!TextUtils.isEmpty(rawJsonResponse))
				Logger.log("rawJsonResponse:" + rawJsonResponse);
			if (null != owner.getActivity()) {
				if (response.getData() != null) {
					VideoRoomBean.VideoInfo videoInfo = response.getData();
					ArrayList<VideoRoomBean.VideoInfo> showList = new ArrayList<>();
					showList.add(videoInfo);
					// The target activity is named by a class string, so it is resolved at
					// runtime. The extras id "0", from 4 and needNews true are fixed for every
					// launch.
					Intent intent = new Intent();
					intent.putExtra("id", "0");
					intent.putExtra("from", 4);
					intent.putExtra("needNews",true);
					intent.putExtra("live_show_data", showList);//直播间数据
					intent.setClassName(owner.getActivity(), "com.ixvavel.sixninexiu.activity.VideoShowActivity");
					owner.getActivity().startActivity(intent);
				}
			}
		}
	}


	@Override
	public void onFailure(int errorCode, String errorMsg) {
		Logger.log("请求失败");
		ToastUtil.toastShortMessage(errorMsg);
	}
}
