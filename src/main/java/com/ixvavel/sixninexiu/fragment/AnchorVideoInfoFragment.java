package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * An anchor's video info page (argument "videoInfo", a VideoRoomBean.VideoInfo): the cover, the
 * anchor's head and name, the title and description, and the view / like / comment counts; the
 * back button closes the page.
 */
public class AnchorVideoInfoFragment extends Fragment {

    VideoRoomBean.VideoInfo videoData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_video_info, container, false);
        if (getArguments() != null) {
            videoData = (VideoRoomBean.VideoInfo) getArguments().getSerializable("videoInfo");
        }
        view.findViewById(R.id.left_btn).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        ((TextView) view.findViewById(R.id.title)).setText("视频详情");
        if (videoData != null) {
            ImageLoader.load(getContext(), videoData.getImageurl(), (ImageView) view.findViewById(R.id.iv_cover));
            ImageLoader.load(getContext(), videoData.getHeadimage(), (ImageView) view.findViewById(R.id.iv_head));
            ((TextView) view.findViewById(R.id.tv_name)).setText(videoData.getNickname());
            ((TextView) view.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(videoData.getVideo_title()) ? videoData.getActitle() : videoData.getVideo_title());
            ((TextView) view.findViewById(R.id.tv_desc)).setText(videoData.getDesc());
            ((TextView) view.findViewById(R.id.tv_counts)).setText("播放 " + videoData.getViewnum() + "   赞 " + videoData.getLikenum() + "   评论 " + (TextUtils.isEmpty(videoData.getReplynum()) ? "0" : videoData.getReplynum()));
        }
        return view;
    }
}
