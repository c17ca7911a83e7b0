/*
 * Shows one short-video topic, read from the "actid" argument (0 when absent). The view is a
 * code-built title bar with back, topic title and share, above a two-column grid of video covers.
 * onCreateView builds the views and then calls loadVideos. loadVideos fetches the topic's first
 * page and parses it with Gson into TopicVideos. On code 200 it fills the title, keeps the data in
 * videoData and refills the shared videos list behind the grid's adapter. Tapping a cover opens
 * VideoShowActivity with the whole list and the tapped position; shareVideo opens the bottom share
 * sheet for a given video.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.adapter.ShareGridAdapter;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * A short-video topic ("actid"): its title and its videos as a two-column grid of covers; a cover
 * plays the topic's videos from that one on.
 */
public class MvTopicDetailFragment extends Fragment {
    /**
     * This list backs both the grid adapter and the list handed to VideoShowActivity. Each
     * successful load replaces it wholesale.
     */
    private final ArrayList<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
    private TextView titleView;
    private BaseAdapter adapter;
    /** The topic as the server answers it; the share button shares it once loaded. */
    TopicVideos.Data videoData;
    /** Hears of a share's outcome; the share stand-in reports none. */
    UMShareListener shareListener;

    /**
     * Mirrors the topic answer for Gson, so field names must match the JSON keys. data stays null
     * when the answer has none.
     */
    static class TopicVideos {
        int code;
        Data data;

        static class Data {
            String title;
            String nickname;
            String content;
            String image;
            String url;
            List<VideoRoomBean.VideoInfo> list;

            String getNickname() {
                return nickname;
            }

            String getContent() {
                return content;
            }

            String getImage() {
                return image;
            }

            String getUrl() {
                return url;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // density is pixels per dp; the 12 dp padding below becomes, for example, 36 px at density
        // 3.0.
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
        TextView share = new TextView(getContext());
        share.setText("分享");
        share.setPadding((int) (12 * density), (int) (12 * density), (int) (12 * density), (int) (12 * density));
        share.setOnClickListener(new ShareVideoClickListener(this));
        titleBar.addView(back);
        // Width 0 with weight 1 lets the title take all the space left between back and share.
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(share);
        root.addView(titleBar);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(2);
        adapter = new VideoCoverAdapter();
        grid.setAdapter(adapter);
        // The position goes as a string: tapping the third cover passes "2" along with the full
        // list.
        grid.setOnItemClickListener((parent, view, position, id) ->
                VideoShowActivity.start(getActivity(), "" + position, 4, videos));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Without arguments, the request goes out with actid 0.
        loadVideos(getArguments() != null ? getArguments().getInt("actid") : 0);
        return root;
    }

    private void loadVideos(int actid) {
        NSRequestParams params = new NSRequestParams();
        params.put("actid", actid);
        // Only page 0 is ever requested; the grid has no paging.
        params.put("page", 0);
        HttpClient2.getInstance().get("https://api.videoapp.example/dynamic/videoshort/getTopicVideoList", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                TopicVideos result;
                try {
                    // Malformed JSON is dropped silently, and the grid keeps whatever it showed.
                    result = new Gson().fromJson(responseString, TopicVideos.class);
                } catch (Exception e) {
                    return;
                }
                // titleView is checked too, so an answer that arrives while the view is unset
                // changes nothing.
                if (result == null || result.code != 200 || result.data == null || titleView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(result.data.title)) {
                    // For example, the title "dance" shows as "#dance#". An empty title leaves the
                    // bar's text as it was.
                    titleView.setText("#" + result.data.title + "#");
                }
                // videoData stays null until an answer passes the checks above.
                videoData = result.data;
                // Clearing first means a missing list empties the grid rather than keeping old
                // covers.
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

    /** The share sheet at the bottom: a grid of platforms, and 取消. */
    void shareVideo(Activity activity, NativeVideo video) {
        // The keys are in grid order. The same list goes to ShareGridAdapter and
        // ShareItemClickListener, so a tapped position maps to its platform.
        List<String> platList = new ArrayList<>();
        platList.add("wx_frend");
        platList.add("wx_circle");
        platList.add("wb");
        platList.add("qq_frend");
        platList.add("qq_zone");
        ShareAlerDialog dialog = new ShareAlerDialog(activity, R.style.share_dialog);
        dialog.show();
        // The size is set after show(), once the window exists: full screen width and 190.5 dp
        // tall, converted to pixels.
        dialog.getWindow().setLayout(AppGlobals.getScreenWidth(activity), ClickUtil.dip2px(activity, 190.5f));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        View vc = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
        window.setGravity(Gravity.BOTTOM);
        // The inflated share layout replaces the dialog's content, and the bottom gravity keeps it
        // at the screen's lower edge.
        window.setContentView(vc);
        window.setWindowAnimations(R.style.bottomAnimation);
        GridView shareGridView = vc.findViewById(R.id.gv_share);
        shareGridView.setAdapter(new ShareGridAdapter(activity, platList));
        shareGridView.setOnItemClickListener(new ShareItemClickListener(this, dialog, platList, activity, video));
        // The tv_share_cache button closes the sheet through DismissClickListener2.
        vc.findViewById(R.id.tv_share_cache).setOnClickListener(new DismissClickListener2(this, dialog));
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
            // A recycled cell is reused as it is. A new cell is built with the cover as child 0
            // and the caption as child 1, the order the binding below relies on.
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(parent.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                ImageView cover = new ImageView(parent.getContext());
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Half the grid's width gives a roughly square cover in each of the two columns;
                // for example, a 1080 px grid gives 540 px. Before layout the width is 0, and
                // MATCH_PARENT is used instead.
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
