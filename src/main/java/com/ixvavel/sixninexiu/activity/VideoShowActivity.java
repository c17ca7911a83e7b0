/*
 * Shows a list of short videos full screen through VideoShowFragment. Every start overload funnels
 * into the private start, which writes id, from, needNews, is_show_top and the list into the
 * intent. initViews copies them into the fragment's arguments and places the fragment in a plain
 * FrameLayout.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.video.VideoShowFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Short videos full screen: the given list in VideoShowFragment's vertical pager, starting at the
 * video whose position is "id". Extras: id, from (where it was opened), needNews, live_show_data,
 * is_show_top (the back / more bar).
 */
public class VideoShowActivity extends BaseActivity {

    /**
     * Defaults for one user's own video page: from 4, needNews false and the top bar shown.
     */
    public static void start(Context context, String id, Serializable videos) {
        start(context, id, 4, false, videos, true);
    }

    public static void start(Context context, String id, int from, List<?> videos) {
        // A List that is not already Serializable is copied into an ArrayList so it can travel as
        // an intent extra.
        start(context, id, from, false, videos instanceof Serializable ? (Serializable) videos : new ArrayList<>(videos));
    }

    public static void start(Context context, String id, int from, boolean needNews, Serializable videos) {
        start(context, id, from, needNews, videos, false);
    }

    /** showTop: one user's videos (their own page), shown with the back / more bar. */
    private static void start(Context context, String id, int from, boolean needNews, Serializable videos, boolean showTop) {
        // A null context is ignored and nothing opens.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoShowActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        intent.putExtra("needNews", needNews);
        intent.putExtra("is_show_top", showTop);
        intent.putExtra(VideoShowFragment.EXTRA_LIVE_SHOW_DATA, videos);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        FrameLayout container = new FrameLayout(this);
        // The container needs this id so the fragment transaction in initViews can find it.
        container.setId(R.id.fl_video_show);
        setContentView(container);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing from reads as 4, the same value the short start uses.
        VideoShowFragment fragment = VideoShowFragment.newInstance(intent.getIntExtra("from", 4));
        // The remaining extras are added to the bundle the fragment already holds from
        // newInstance, so from is kept alongside them.
        Bundle args = fragment.getArguments();
        args.putString("id", intent.getStringExtra("id"));
        args.putBoolean("needNews", intent.getBooleanExtra("needNews", false));
        args.putBoolean("is_show_top", intent.getBooleanExtra("is_show_top", false));
        args.putSerializable(VideoShowFragment.EXTRA_LIVE_SHOW_DATA, intent.getSerializableExtra(VideoShowFragment.EXTRA_LIVE_SHOW_DATA));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_video_show, fragment).commit();
    }
}
