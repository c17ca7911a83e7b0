package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.AudienceFragment;
import com.ixvavel.sixninexiu.fragment.RankListFragment;
import com.ixvavel.sixninexiu.fragment.RoomGuardFragment;
import com.ixvavel.sixninexiu.fragment.SongSearchFragment;
import com.ixvavel.sixninexiu.fragment.liveroom.RoomUserParentFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.MessageListFragment;

/**
 * The float panel over the live room (audience, ranks, guard, games …): inflated from its view stub
 * on first use, it shows one page at a time (page id plus its arguments) and hides again.
 */
public class RoomFloatPanel {
    protected final Activity activity;
    protected final ViewStub stub;
    protected final BaseAnchorView anchorView;
    protected final FragmentManager fragmentManager;
    protected View panel;
    protected boolean landscape;
    protected int page = -1;
    protected Bundle args;
    /** The panel's page container (its id is made unique: both panels inflate the same layout). */
    protected int containerId;

    public RoomFloatPanel(Activity activity, ViewStub stub, BaseAnchorView anchorView, FragmentManager fragmentManager) {
        this.activity = activity;
        this.stub = stub;
        this.anchorView = anchorView;
        this.fragmentManager = fragmentManager;
    }

    public RoomFloatPanel(Activity activity, ViewStub stub, BaseAnchorView anchorView, FragmentManager fragmentManager, boolean landscape) {
        this(activity, stub, anchorView, fragmentManager);
        this.landscape = landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /** Shows page with its arguments (may be null). */
    public void show(int page, Bundle args) {
        if (panel == null && stub != null && stub.getParent() != null) {
            stub.setLayoutResource(R.layout.live_float_panel);
            panel = stub.inflate();
            View container = panel.findViewById(R.id.fl_float_page);
            containerId = View.generateViewId();
            container.setId(containerId);
        }
        this.page = page;
        this.args = args;
        Fragment fragment = createPage(page, args);
        if (panel != null && fragment != null) {
            fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
            panel.setVisibility(View.VISIBLE);
            anchorView.notifyGiftViewState(false);
        }
    }

    /** The page the room asks for: the song requests (1, the "more" dialog's 点歌), the anchor's guards (2, its 守护), contribution ranks and online users (3), online users / admins (4), the voice room's mic list and ranks (6), private chat (7). */
    protected Fragment createPage(int page, Bundle args) {
        switch (page) {
            case 1:
                SongSearchFragment songs = new SongSearchFragment();
                Bundle song = new Bundle();
                song.putInt("LEVEL", AppGlobals.currentUser.getWealthlevel());
                song.putString("NICKNAME", AppGlobals.currentUser.getNickname());
                song.putString("ROOMID", anchorView.getRoomId());
                songs.setArguments(song);
                return songs;
            case 2:
                RoomGuardFragment guards = new RoomGuardFragment();
                guards.setArguments(args);
                return guards;
            case 3:
                RoomUserParentFragment users = new RoomUserParentFragment();
                users.setArguments(args);
                users.setParentFragment(anchorView);
                return users;
            case 4:
                AudienceFragment audience = new AudienceFragment();
                audience.setArguments(args);
                audience.setActivity(activity);
                audience.setPagerHelper(anchorView, 0);
                return audience;
            case 6:
                RankListFragment ranks = new RankListFragment();
                Bundle rid = new Bundle();
                rid.putString("rid", anchorView.getRoomId());
                ranks.setArguments(rid);
                ranks.setCallbacks(anchorView, this);
                return ranks;
            case 7:
                MessageListFragment messages = MessageListFragment.newInstance(1);
                messages.setOnCloseListener(this::hide);
                return messages;
            default:
                return null;
        }
    }

    public void openPage(int page, Bundle args) {
        show(page, args);
    }

    public void showBar(int page, Bundle args) {
        show(page, args);
    }

    public int getPage() {
        return page;
    }

    public boolean isShowing() {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        boolean shown = isShowing();
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
        page = -1;
        if (shown) {
            anchorView.notifyGiftViewState(true);
        }
    }

    public void dismiss() {
        hide();
    }

    /** Closes the cupid game page if it is the one showing (page 11). */
    public void closeCupidGame() {
        if (page == 11) {
            hide();
        }
    }

    public void release() {
        hide();
        panel = null;
        args = null;
    }
}
