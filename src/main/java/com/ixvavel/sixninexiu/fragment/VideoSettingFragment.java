/*
 * A settings page with a switch for letting videos play by themselves on mobile data and a line
 * that shows the size of the video cache. The switch state is one boolean in a private
 * shared-preferences store. isAutoPlayOnMobile reads it and falls back to true, so a user who
 * never touched the switch gets autoplay. The page's listener writes each change back. The cache
 * size is summed once, when the view is built.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CacheUtil;

import java.io.File;

/**
 * Video settings: whether videos play by themselves on mobile data (kept in the store
 * "video_setting"), and the size of the video cache.
 */
public class VideoSettingFragment extends BaseBroadcastFragment {

    private static final String PREFS = "video_setting";
    private static final String KEY_AUTO_PLAY_MOBILE = "auto_play_mobile";

    /** Whether videos may play by themselves on mobile data; on by default. */
    public static boolean isAutoPlayOnMobile(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AUTO_PLAY_MOBILE, true);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_video_setting, null);
        ((TextView) view.findViewById(R.id.title)).setText("视频设置");
        view.findViewById(R.id.left_btn).setOnClickListener(v -> requireActivity().finish());
        CompoundButton autoPlay = view.findViewById(R.id.video_auto_play_btn);
        // The switch is set before its listener is attached, so this first setChecked does not
        // write the stored value back.
        autoPlay.setChecked(isAutoPlayOnMobile(requireContext()));
        autoPlay.setOnCheckedChangeListener((button, isChecked) ->
                button.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AUTO_PLAY_MOBILE, isChecked).apply());
        // Adds up the byte lengths of the entries directly inside the cache folder. listFiles
        // gives null when the folder is not a readable directory, and the loop then leaves 0,
        // shown as 0.0M. For example, 3,145,728 bytes / 1024 / 1024 = 3.0M.
        long size = 0;
        File[] files = CacheUtil.getVideoCacheDir(requireContext()).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            size += files[i].length();
        }
        ((TextView) view.findViewById(R.id.tv_video_cache)).setText(String.format("视频缓存 %.1fM", size / 1024f / 1024f));
        return view;
    }

    @Override
    public String getFragmentTag() {
        return "视频设置";
    }
}
