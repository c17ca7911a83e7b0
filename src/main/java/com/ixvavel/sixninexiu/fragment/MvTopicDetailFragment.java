package com.ixvavel.sixninexiu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * A short-video topic ("actid"): its title and its videos as a two-column grid of covers; a cover
 * plays the topic's videos from that one on.
 */
public class MvTopicDetailFragment extends Fragment {
    private final ArrayList<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
    private TextView titleView;
    private BaseAdapter adapter;

    static class TopicVideos {
        int code;
        Data data;

        static class Data {
            String title;
            List<VideoRoomBean.VideoInfo> list;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(getContext());
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(getContext());
        back.setText("返回");
        back.setPadding((int) (12 * density), (int) (12 * density), (int) (12 * density), (int) (12 * density));
        back.setOnClickListener(v -> requireActivity().finish());
        titleView = new TextView(getContext());
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleBar.addView(back);
        titleBar.addView(titleView);
        root.addView(titleBar);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(2);
        adapter = new VideoCoverAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) ->
                VideoShowActivity.start(getActivity(), "" + position, 4, videos));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        loadVideos(getArguments() != null ? getArguments().getInt("actid") : 0);
        return root;
    }

    private void loadVideos(int actid) {
        NSRequestParams params = new NSRequestParams();
        params.put("actid", actid);
        params.put("page", 0);
        HttpClient2.getInstance().get("https://api.videoapp.example/dynamic/videoshort/getTopicVideoList", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                TopicVideos result;
                try {
                    result = new Gson().fromJson(responseString, TopicVideos.class);
                } catch (Exception e) {
                    return;
                }
                if (result == null || result.code != 200 || result.data == null || titleView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(result.data.title)) {
                    titleView.setText("#" + result.data.title + "#");
                }
                videos.clear();
                if (result.data.list != null) {
                    videos.addAll(result.data.list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    private class VideoCoverAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(parent.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                ImageView cover = new ImageView(parent.getContext());
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int side = parent.getWidth() > 0 ? parent.getWidth() / 2 : ViewGroup.LayoutParams.MATCH_PARENT;
                cell.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                cell.addView(new TextView(parent.getContext()));
            }
            VideoRoomBean.VideoInfo video = videos.get(position);
            ImageLoader.loadCover(parent.getContext(), video.getImageurl(), (ImageView) cell.getChildAt(0), 0);
            ((TextView) cell.getChildAt(1)).setText(TextUtils.isEmpty(video.getVideo_title()) ? video.getDesc() : video.getVideo_title());
            return cell;
        }
    }
}
