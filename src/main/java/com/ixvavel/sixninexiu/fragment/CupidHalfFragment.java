package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryInfos;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.ResizeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The half-screen cupid room: the game area and player above the room's chat (a LiveRoomFragment).
 * The chat follows the keyboard (CupidHalfKeyboardListener); the last rounds come from the history
 * request (ZodiacHistoryHandler keeps at most ten).
 */
public class CupidHalfFragment extends Fragment {
    /** (path not named in the code) */
    private static final String HISTORY_URL = "https://api.liveapp.example/v2/zodiac/getHistory";

    /** The input panel under the chat; while locked the keyboard height is not followed. */
    static class InputPanel {
        boolean locked;
        final View expandView;

        InputPanel(View expandView) {
            this.expandView = expandView;
        }

        void collapse() {
            expandView.setVisibility(View.GONE);
        }
    }

    /** Tells whether the content is being changed, when the layout must not be reset. */
    static class ContentController {
        boolean busy;

        boolean isBusy() {
            return busy;
        }
    }

    /** The player area above the chat. */
    static class PlayerPart {
        final FrameLayout playerView;

        PlayerPart(FrameLayout playerView) {
            this.playerView = playerView;
        }

        void stopPlayback() {
            playerView.removeAllViews();
        }

        View getPlayerView() {
            return playerView;
        }
    }

    String roomId;
    int mode;
    int pageState;
    int currentTab;
    int keyboardHeight;
    boolean isExpanded = true;
    boolean layoutReady;
    RelativeLayout rootLayout;
    View titleLayout;
    FrameLayout pagerLayout;
    FrameLayout playerContainer;
    FrameLayout touchView;
    FrameLayout roomLayout;
    InputPanel inputPanel;
    ContentController contentController = new ContentController();
    PlayerPart playerFragment;
    LiveRoomFragment currentFragment;
    ZodiacHistoryInfos historyInfos;
    List<ZodiacHistoryItem> historyItems = new ArrayList<>();
    private int pagerHeight;

    public static CupidHalfFragment newInstance(String roomId, int mode) {
        CupidHalfFragment fragment = new CupidHalfFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cupid_half, container, false);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            mode = getArguments().getInt("mode");
            pageState = mode;
            currentTab = mode;
        }
        rootLayout = view.findViewById(R.id.cupid_half_root);
        titleLayout = view.findViewById(R.id.moretab_indicator);
        pagerLayout = view.findViewById(R.id.cupid_half_pager_layout);
        playerContainer = view.findViewById(R.id.cupid_half_player_container);
        touchView = view.findViewById(R.id.cupid_half_touch_view);
        roomLayout = view.findViewById(R.id.cupid_half_room_layout);
        inputPanel = new InputPanel(view.findViewById(R.id.cupid_half_input_panel));
        playerFragment = new PlayerPart(playerContainer);
        pagerHeight = pagerLayout.getLayoutParams().height;
        ((ResizeLayout) view.findViewById(R.id.resize_layout)).setOnKeyboardShowListener(new CupidHalfKeyboardListener(this));
        currentFragment = LiveRoomFragment.newInstance(roomId, mode);
        getChildFragmentManager().beginTransaction().replace(R.id.cupid_half_room_layout, currentFragment).commitNowAllowingStateLoss();
        loadHistory();
        return view;
    }

    /** The last rounds of the game; ZodiacHistoryHandler fills historyItems. */
    private void loadHistory() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        HttpClient2.getInstance().get(HISTORY_URL, params, new ZodiacHistoryHandler(this));
    }

    /** The keyboard is up: the game area gives its height to the chat. */
    void updateInputLayout(boolean animate) {
        rootLayout.post(new CupidHalfLayoutTask(this));
    }

    /** The keyboard is down: the game area gets its height back. */
    void restoreLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pagerHeight);
        params.addRule(RelativeLayout.BELOW, R.id.moretab_indicator);
        pagerLayout.setLayoutParams(params);
        roomLayout.setOnTouchListener(null);
        isExpanded = true;
    }
}
