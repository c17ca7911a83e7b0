/*
 * Pairs a swipeable pager of the twelve zodiac signs with the room's chat, which is hosted as a
 * child LiveRoomFragment. onCreateView reads the room id and play mode, wires the views, shows the
 * starting sign in the title and asks for the room info. When the answer arrives,
 * enterRoom(result) places the chat fragment and keeps its chat adapter. Keyboard changes switch
 * between updateInputLayout and resetInputLayout, which restores the video area's saved height.
 * The package-private fields can be reached by the listener classes built here, since they share
 * this package.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.os.Bundle;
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

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The twelve-zodiac game room: a pager of the zodiac signs above the room's chat (a LiveRoomFragment).
 * The chat follows the keyboard (ResizeListener); messages of a round wait in pendingMessages until
 * the zodiac animation ends (ZodiacMessageReplayListener).
 */
public class ZodiacFragment extends Fragment {
    private static final String ROOM_INFO_URL = "https://api.liveapp.example/v2/room_live/getRoomInfo";
    /**
     * Both the pager pages and loadZodiac read names from this array, so a page position and a
     * zodiac index are the same number.
     */
    static final String[] ZODIAC_NAMES = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** Which page of the pager stands for which zodiac index. */
    static class ZodiacConfig {
        /**
         * Starting selection; it stays at the int default 0 unless it is set through
         * getZodiacConfig before the view is made.
         */
        int firstIndex;
    }

    /** The input panel under the chat; ResizeListener closes it instead of resetting the layout. */
    static class InputController {
        boolean ignoreResize;
        final KPSwitchFSPanelFrameLayout panelView;

        InputController(KPSwitchFSPanelFrameLayout panelView) {
            this.panelView = panelView;
        }

        void hidePanel() {
            panelView.hidePanel();
        }
    }

    /** Shows the current user's balance. */
    static class BalanceHolder {
        final TextView view;

        BalanceHolder(TextView view) {
            this.view = view;
        }

        void refresh() {
            if (AppGlobals.currentUser != null) {
                view.setText("余额: " + AppGlobals.currentUser.getMoney());
            }
        }
    }

    String roomId;
    int playMode;
    int layoutMode;
    int keyboardHeight;
    int selectedIndex;
    boolean finished = true;
    boolean videoExpanded = true;
    Dialog progressDialog;
    RelativeLayout rootLayout;
    FrameLayout videoContainer;
    FrameLayout chatLayout;
    KPSwitchFSPanelFrameLayout inputView;
    InputController inputController;
    BalanceHolder balanceHolder;
    LiveRoomFragment liveChatFragment;
    LiveRoomChatAdapter chatMessageHandler;
    List<ChatMessage> pendingMessages = new ArrayList<>();
    private final ZodiacConfig zodiacConfig = new ZodiacConfig();
    private TextView titleView;
    /**
     * Remembered when the view is built so that resetInputLayout can put the original height back
     * later.
     */
    private int videoHeight;

    /**
     * The values go through the arguments Bundle so they survive the system recreating the
     * fragment; onCreateView reads them back under the same keys.
     */
    public static ZodiacFragment newInstance(String roomId, int playMode) {
        ZodiacFragment fragment = new ZodiacFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("playMode", playMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zodiac, container, false);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            playMode = getArguments().getInt("playMode");
            // The layout mode starts equal to the play mode; without arguments both stay 0 and
            // roomId stays null.
            layoutMode = playMode;
        }
        rootLayout = view.findViewById(R.id.zodiac_root);
        videoContainer = view.findViewById(R.id.zodiac_video_container);
        chatLayout = view.findViewById(R.id.zodiac_chat_layout);
        titleView = view.findViewById(R.id.moretab_indicator);
        inputView = view.findViewById(R.id.zodiac_panel);
        inputController = new InputController(inputView);
        balanceHolder = new BalanceHolder(view.findViewById(R.id.zodiac_balance));
        balanceHolder.refresh();
        // Read before any keyboard change so the original height is kept; a MATCH_PARENT or
        // WRAP_CONTENT height would be stored as that negative constant.
        videoHeight = videoContainer.getLayoutParams().height;
        ((ResizeLayout) view.findViewById(R.id.resize_layout)).setOnKeyboardShowListener(new ResizeListener(this));
        ViewPager pager = view.findViewById(R.id.zodiac_pager);
        pager.setAdapter(new ZodiacPagerAdapter());
        pager.addOnPageChangeListener(new ZodiacPageListener(this));
        // The pager is not moved to selectedIndex, so with the default 0 the title and the first
        // page show the same sign.
        selectedIndex = zodiacConfig.firstIndex;
        loadZodiac(selectedIndex);
        // Room info is requested only after the views exist, because the answer places the chat
        // fragment into zodiac_chat_layout.
        enterRoom();
        return view;
    }

    ZodiacConfig getZodiacConfig() {
        return zodiacConfig;
    }

    /** Shows the chosen zodiac sign in the title. */
    void loadZodiac(int index) {
        // The modulo keeps a non-negative index within the twelve names: index 14 gives 14 % 12 =
        // 2, the third sign.
        titleView.setText("十二生肖 · " + ZODIAC_NAMES[index % ZODIAC_NAMES.length]);
    }

    /** Asks for the room's info; ZodiacEnterRoomHandler calls enterRoom(result) or onEnterRoomFailed. */
    private void enterRoom() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        HttpClient2.getInstance().get(ROOM_INFO_URL, params, new ZodiacEnterRoomHandler(this));
    }

    /** The room is known: its chat is placed under the pager. */
    void enterRoom(EnterRoomResultInfo result) {
        // The progress dialog is closed first so that it goes away on success and on failure
        // alike.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // An answer that arrives after the fragment left its activity, or one without data, counts
        // as a failed entry, so no child transaction runs on a detached fragment.
        if (!isAdded() || result.getData() == null) {
            onEnterRoomFailed();
            return;
        }
        liveChatFragment = LiveRoomFragment.newInstance(roomId, playMode);
        // commitNow runs the transaction at once, so the child is created before its chatAdapter
        // is read on the next line; allowing state loss lets it run even after the state was
        // saved.
        getChildFragmentManager().beginTransaction().replace(R.id.zodiac_chat_layout, liveChatFragment).commitNowAllowingStateLoss();
        chatMessageHandler = liveChatFragment.chatAdapter;
    }

    void onEnterRoomFailed() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "进入房间失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** The keyboard is up: the pager gives its height to the chat. */
    void updateInputLayout(boolean animate) {
        // Posting to the root makes the change run after the current layout pass instead of in the
        // middle of it.
        rootLayout.post(new ZodiacLayoutRunnable(this));
    }

    /** The keyboard is down: the pager gets its height back. */
    void resetInputLayout() {
        // New params drop any rules set while the keyboard was up and place the video area below
        // the title again at its saved height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight);
        params.addRule(RelativeLayout.BELOW, R.id.moretab_indicator);
        videoContainer.setLayoutParams(params);
        chatLayout.setOnTouchListener(null);
        videoExpanded = true;
    }

    /**
     * Builds one centred text page per sign on demand and removes it when it is destroyed; the
     * view itself is the page key checked in isViewFromObject.
     */
    private static class ZodiacPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ZODIAC_NAMES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView view = new TextView(container.getContext());
            view.setGravity(android.view.Gravity.CENTER);
            view.setTextSize(48);
            view.setTextColor(0xFFFFFFFF);
            view.setText(ZODIAC_NAMES[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
