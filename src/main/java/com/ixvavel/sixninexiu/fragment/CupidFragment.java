/*
 * Shows the cupid room: a tab strip and a two-page pager above a chat area. Each view creation
 * asks the server for the room's info, and on success a LiveRoomFragment is placed in
 * cupid_chat_layout. setBottomVisible switches between an expanded chat, built later by
 * CupidLayoutRunnable, and the normal layout. restoreLayout rebuilds the normal layout from the
 * pager height captured at inflation.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

/**
 * The cupid game room: tabbed pages above the room's chat (a LiveRoomFragment). When the bottom is
 * hidden the chat takes the whole height (CupidLayoutRunnable); restoreLayout gives the pages back.
 */
public class CupidFragment extends Fragment {
    /**
     * Room info is requested with the room id as "rid".
     */
    private static final String ROOM_INFO_URL = "https://api.liveapp.example/v2/room_live/getRoomInfo";
    /**
     * The order matters: index 0 is the cupid page and index 1 the chat page. TitlePagerAdapter's
     * page count comes from this array.
     */
    private static final String[] TAB_TITLES = {"丘比特", "聊天"};

    String roomId;
    int playMode;
    /**
     * Starts equal to playMode when the arguments are read.
     */
    int mode;
    /**
     * restoreLayout sets this back to false.
     */
    boolean chatExpanded;
    Dialog progressDialog;
    RelativeLayout rootLayout;
    FrameLayout videoContainer;
    FrameLayout chatLayout;
    DiscoveryPagerTipsTabSrip tabIndicator;
    LiveRoomFragment liveChatFragment;
    /**
     * Height of the pager area as declared in the layout. It is captured before any rearranging so
     * it can be restored later.
     */
    private int videoHeight;

    /**
     * The room id and play mode travel in the arguments, so onCreateView can read them again after
     * the fragment is recreated.
     */
    public static CupidFragment newInstance(String roomId, int playMode) {
        CupidFragment fragment = new CupidFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("playMode", playMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cupid, container, false);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            playMode = getArguments().getInt("playMode");
            mode = playMode;
        }
        rootLayout = view.findViewById(R.id.cupid_root);
        videoContainer = view.findViewById(R.id.cupid_video_container);
        chatLayout = view.findViewById(R.id.cupid_chat_layout);
        tabIndicator = view.findViewById(R.id.moretab_indicator);
        // Read right after inflation, before any code has replaced the container's layout params.
        videoHeight = videoContainer.getLayoutParams().height;
        ViewPager pager = view.findViewById(R.id.cupid_pager);
        pager.setAdapter(new TitlePagerAdapter());
        pager.addOnPageChangeListener(new CupidPageChangeListener(this));
        tabIndicator.setTabTitles(TAB_TITLES);
        // Choosing a tab moves the pager. Page changes are reported to CupidPageChangeListener.
        tabIndicator.setTabSelectListener(pager::setCurrentItem);
        tabIndicator.setCurrentTab(0);
        // Runs on every view creation, so a recreated view asks for the room again.
        enterRoom();
        return view;
    }

    /** Asks for the room's info; CupidEnterRoomHandler calls enterRoom(result) or onEnterRoomFailed. */
    private void enterRoom() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        HttpClient2.getInstance().get(ROOM_INFO_URL, params, new CupidEnterRoomHandler(this));
    }

    /** The room is known: its chat is placed under the pages. */
    void enterRoom(EnterRoomResultInfo result) {
        // The progress dialog is dismissed whether or not the room can be entered.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reply may arrive after the fragment has left its activity. That case, and a reply
        // without data, are both handled as a failure.
        if (!isAdded() || result.getData() == null) {
            onEnterRoomFailed();
            return;
        }
        liveChatFragment = LiveRoomFragment.newInstance(roomId, playMode);
        // The commit runs at once and does not throw if the state was already saved.
        getChildFragmentManager().beginTransaction().replace(R.id.cupid_chat_layout, liveChatFragment).commitNowAllowingStateLoss();
    }

    void onEnterRoomFailed() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "进入房间失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Hiding the bottom gives the chat the whole height; showing it restores the layout. */
    void setBottomVisible(boolean visible) {
        if (visible) {
            restoreLayout();
        } else {
            // Posting to the root delays the expansion until the pending layout pass is done.
            rootLayout.post(new CupidLayoutRunnable(this, false));
        }
    }

    /** The pages get their height back above the chat. */
    void restoreLayout() {
        // Fresh params replace whatever the expanded state set, placing the pager below the tab
        // strip again at its original height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight);
        params.addRule(RelativeLayout.BELOW, R.id.moretab_indicator);
        videoContainer.setLayoutParams(params);
        // Removes any touch handler the chat area had while expanded.
        chatLayout.setOnTouchListener(null);
        chatExpanded = false;
    }

    /**
     * Each page is a plain centered white TextView with its tab title, added on creation and
     * removed on destruction.
     */
    private static class TitlePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView view = new TextView(container.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(0xFFFFFFFF);
            view.setText(TAB_TITLES[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
