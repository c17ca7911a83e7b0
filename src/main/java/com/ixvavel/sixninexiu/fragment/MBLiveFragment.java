package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.callback.LeaveRoomManager;
import com.ixvavel.sixninexiu.preferences.AppConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room page in MBLiveRoomActivity's R.id.main, over the activity's players: a pager of the
 * room's overlay (page 0) and an empty page that clears the screen (page 1), a side menu, the gift
 * button and the game panel. It enters the room (room info with the stream), starts the stream and
 * drives the activity's players through the "act_mb_play_control" / "act_mb_pk_play_control"
 * broadcasts.
 */
public class MBLiveFragment extends BaseFragment {
    private static final String TAG = "MBLiveFragment";
    private static final String ROOM_INFO_URL = "https://api.liveapp.example/v2/room_live/getRoomInfo";
    /** The "act" / "pk_act" values MBLiveRoomActivity's players take. */
    static final int PLAYER_START = 123321;
    static final int PLAYER_PUASE = 123322;
    static final int PLAYER_END = 123323;
    static final int PLAYER_SWITCH_VIEW = 123326;
    static final int PLAYER_RESET_ROOM_TYPE = 123328;
    static final int PK_PLAYER_HIDE = 123433;
    static final int PK_PLAYER_START_PLAY = 123435;
    static final int PK_PLAYER_CHANGE_VOICE = 123437;

    /** Set while the screen turns for a landscape room; the loading view then keeps its layout. */
    public static boolean sLandscapeChanged;
    /** The audio-only choice that LiveRefreshRunnable applies. */
    static boolean mAudioSwitching;

    final Handler mHandler = new Handler(Looper.getMainLooper());
    AnchorInfo anchorInfo;
    RoomInfo roomInfo;
    String roomId;
    int roomType;

    DrawerLayout drawerLayout;
    boolean mStatusPending = true;
    final List<String> menuTitles = new ArrayList<>();
    ViewPager viewPager;
    ImageView ivGift;
    View bottomLayer;
    View slideDownBtn;
    GameAdapter mGameAdapter;
    boolean isFullScreen;

    /** Stream addresses: domain + flow; the cached domain is the fallback of a line switch. */
    String videoDomain;
    String videoDomainCache;
    String videoUrl;
    int videoLine;
    int currentLine;
    boolean lineSwitchAllowed = true;

    private boolean audioOnly;
    private boolean pkPlaying;
    private boolean doubleVideo;
    private Fragment roomPage;

    /** The games under the game button; expanded / fullScreen follow the panel and the screen. */
    static class GameAdapter extends BaseAdapter {
        boolean expanded;
        boolean fullScreen;
        final List<String> games = new ArrayList<>();

        @Override
        public int getCount() {
            return expanded ? games.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return games.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setText(games.get(position));
            view.setTextColor(0xFFFFFFFF);
            view.setTextSize(fullScreen ? 12 : 14);
            return view;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mb_live;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        drawerLayout = mRootView.findViewById(R.id.mb_live_drawer);
        drawerLayout.addDrawerListener(new MBLiveDrawerListener(this));
        viewPager = mRootView.findViewById(R.id.mb_live_pager);
        ivGift = mRootView.findViewById(R.id.mb_live_gift);
        bottomLayer = mRootView.findViewById(R.id.mb_live_bottom_layer);
        slideDownBtn = mRootView.findViewById(R.id.mb_live_slide_down);
        mGameAdapter = new GameAdapter();
        ((GridView) mRootView.findViewById(R.id.mb_live_game_grid)).setAdapter(mGameAdapter);

        menuTitles.add("设置");
        ListView menu = mRootView.findViewById(R.id.mb_live_menu);
        menu.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, menuTitles));
        menu.setOnItemLongClickListener(new LiveItemLongClickListener(this));
        bottomLayer.setOnClickListener(new LiveClickListener(this));
        slideDownBtn.setOnClickListener(v -> hideGamePanel());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            anchorInfo = (AnchorInfo) args.getSerializable("mb_anchor");
            roomId = args.getString("roomId");
            roomType = args.getInt("roomType");
        }
        if (anchorInfo == null) {
            anchorInfo = new AnchorInfo();
            anchorInfo.setRid(roomId);
        }
        if (TextUtils.isEmpty(roomId)) {
            roomId = anchorInfo.getRid();
        }
        viewPager.setAdapter(new RoomPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new LiveRoomPageChangeListener(this));
        enterRoom();
    }

    /** Asks for the room's info and stream; EnterRoomHandler calls updateView or exitOnError. */
    void enterRoom() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        HttpClient2.getInstance().get(ROOM_INFO_URL, params, new EnterRoomHandler(this));
    }

    /** The room as entered: its type, its stream (started when first), its background. */
    void updateView(EnterRoomResultInfo result, boolean first, String fromSource, String fromChannel) {
        RoomInfo info = result.getData();
        if (info == null) {
            return;
        }
        roomInfo = info;
        roomType = info.getRoomType();
        LogUtil.d(TAG, "enter room " + info.getRid() + " type " + roomType + " from " + fromSource + "/" + fromChannel);
        setRoomType(roomType);
        if (first && roomType != 19) {
            setPlayUrl(info.getVideo_domain(), info.getVideo_flow());
        }
    }

    void setPlayUrl(String domain, String flow) {
        videoDomain = domain;
        if (!TextUtils.isEmpty(domain)) {
            videoDomainCache = domain;
        }
        videoUrl = (domain == null ? "" : domain) + (TextUtils.isEmpty(flow) ? roomId : flow);
        resumePlay();
    }

    /** Plays videoUrl on the activity's main player. */
    void resumePlay() {
        Bundle bundle = new Bundle();
        bundle.putInt("act", PLAYER_START);
        bundle.putString("url", videoUrl);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_play_control", bundle);
    }

    void selectLineTab(int line) {
        currentLine = line;
    }

    void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_play", !audioOnly);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_play_state", bundle);
    }

    /** Leaves the room: the player stops for good and the activity closes. */
    public void exitOnError() {
        Bundle bundle = new Bundle();
        bundle.putInt("act", PLAYER_END);
        bundle.putBoolean("destroy", true);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_play_control", bundle);
        mHandler.removeCallbacksAndMessages(null);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Back closes the menu, then the game panel, then what the room's overlay has open; then the
     * leave prompt may show (its close leaves the room), else the room closes.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (drawerLayout != null && drawerLayout.isOpen()) {
            drawerLayout.closeDrawers();
            return true;
        }
        if (bottomLayer != null && bottomLayer.getVisibility() == View.VISIBLE) {
            hideGamePanel();
            return true;
        }
        if (roomPage instanceof LiveRoomFragment && getActivity() != null) {
            LiveRoomFragment room = (LiveRoomFragment) roomPage;
            if (room.onKeyDown(keyCode, event)) {
                return true;
            }
            if (room.getRoomInfo() != null && !LeaveRoomManager.INSTANCE.tryShowLeaveDialog(getActivity(), room.getRoomInfo(), true)) {
                return true;
            }
        }
        exitOnError();
        return true;
    }

    /** true: the empty page (a clear screen); false: back to the room's overlay. */
    public void setPagerPosition(boolean clear) {
        if (viewPager != null) {
            viewPager.setCurrentItem(clear ? 1 : 0);
        }
    }

    public void showGamePanel() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        animation.setAnimationListener(new MBLiveAnimationListener(this));
        bottomLayer.startAnimation(animation);
    }

    void hideGamePanel() {
        bottomLayer.setVisibility(View.GONE);
        slideDownBtn.setVisibility(View.GONE);
        mGameAdapter.expanded = false;
        mGameAdapter.notifyDataSetChanged();
    }

    public void setGiftIcon(boolean show) {
        if (ivGift != null) {
            ivGift.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    // ---- the players, as the room overlay drives them ----

    /** The players' layout type alone (0 while a PK plays); the page keeps its room type. */
    public void setPlayerRoomType(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("act", PLAYER_RESET_ROOM_TYPE);
        bundle.putInt("roomType", type);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_play_control", bundle);
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
        Bundle bundle = new Bundle();
        bundle.putInt("act", PLAYER_RESET_ROOM_TYPE);
        bundle.putInt("roomType", roomType);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_play_control", bundle);
    }

    /** Full-screen (flow) or half-screen video; the background image shows behind half-screen. */
    public void setPlayControl(boolean fullScreen, ImageView bgImage, boolean animate) {
        isFullScreen = fullScreen;
        mGameAdapter.fullScreen = fullScreen;
        if (bgImage != null) {
            bgImage.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("act", PLAYER_SWITCH_VIEW);
        bundle.putBoolean("flag", fullScreen);
        bundle.putBoolean("hasAnima", animate);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_play_control", bundle);
    }

    public void updatePlayerView(boolean fullScreen, ImageView bgImage, boolean animate) {
        setPlayControl(fullScreen, bgImage, animate);
    }

    public boolean isPkPlaying() {
        return pkPlaying;
    }

    public boolean isDoubleVideoMode() {
        return doubleVideo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    /** Whether the room's chat shows every kind of message (gifts, entries, notices) or the chat lines only: the user's "msg_show_all" setting. */
    public boolean isShowAll() {
        return ConfigPrefs.getInstance().isMsgShowAll();
    }

    /** Plays the PK opponent's stream beside the room's. */
    public void startPkPlay(PKAnchorInfo pkAnchorInfo, String url) {
        pkPlaying = true;
        doubleVideo = true;
        Bundle bundle = new Bundle();
        bundle.putInt("pk_act", PK_PLAYER_START_PLAY);
        bundle.putString("url", url);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_pk_play_control", bundle);
    }

    /** Mutes (closed) or unmutes the PK opponent. */
    public void setPkClosed(boolean closed) {
        Bundle bundle = new Bundle();
        bundle.putInt("pk_act", PK_PLAYER_CHANGE_VOICE);
        bundle.putBoolean("isClosed", closed);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_pk_play_control", bundle);
    }

    /** PK data null = the PK is over: the opponent's player hides. */
    public void setPkData(PKData pkData) {
        if (pkData == null && pkPlaying) {
            closePkVideo(null);
        }
    }

    public void closePkVideo(View view) {
        pkPlaying = false;
        doubleVideo = false;
        Bundle bundle = new Bundle();
        bundle.putInt("pk_act", PK_PLAYER_HIDE);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_pk_play_control", bundle);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** A linked voice stream: the main player switches to it. */
    public void playVoiceStream(String anchorRid, String lineDown, String streamUrl, String line) {
        videoUrl = streamUrl;
        resumePlay();
    }

    public void stopVoiceStream() {
        Bundle bundle = new Bundle();
        bundle.putInt("act", PLAYER_PUASE);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_play_control", bundle);
    }

    /** Moves to the voice room the anchor went to. */
    public void enterVoiceRoom(String rid) {
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid(rid);
        anchor.setRoomType(19);
        anchor.setStatus(1);
        exitOnError();
        com.ixvavel.sixninexiu.common.util.RoomNavigator.enterRoom(getActivity(), anchor);
    }

    /** The chat guide, keyboardHeight above the bottom (over the open keyboard), for three seconds. */
    public void showChatGuide(int keyboardHeight) {
        View guide = mRootView == null ? null : mRootView.findViewById(R.id.mb_live_chat_guide);
        if (guide == null) {
            return;
        }
        guide.setTranslationY(-keyboardHeight);
        guide.setVisibility(View.VISIBLE);
        mHandler.postDelayed(() -> guide.setVisibility(View.GONE), 3000);
    }

    public AppConfigHelper getChatManager() {
        return new AppConfigHelper(getActivity());
    }

    /** Page 0: the room's overlay; page 1: the empty page. */
    private class RoomPagerAdapter extends FragmentPagerAdapter {
        RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                LiveRoomEmptyFragment empty = new LiveRoomEmptyFragment();
                empty.setLiveFragment(MBLiveFragment.this);
                return empty;
            }
            return createRoomPage();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /** The room overlay with the room's id and type, told of this page. */
    private Fragment createRoomPage() {
        LiveRoomFragment page = LiveRoomFragment.newInstance(roomId, roomType);
        page.setLiveFragment(this);
        roomPage = page;
        return roomPage;
    }
}
