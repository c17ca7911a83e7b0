package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room as the panels and dialogs opened over it see it: its room, its activity, the
 * users on the mic, and the red dot of the gift button.
 */
public interface BaseAnchorView {
    RoomInfo getRoomInfo();

    Activity getContext();

    /** Shows (count above 0) or clears the new-gift dot of the gift button. */
    void updateGiftDot(int count);

    List<UserBase> getMicUserList();

    String getRoomId();

    // The live room's own hooks (its panels, footer, chat, players and users).
    void onShareClick();

    void onPublicChatClick();

    void setGiftUnread(int unread);

    void markReadAndHide(UserBase userBase);

    void dismissPopup();

    void onUserClicked(UserBase entity);

    void onUserAction(UserBase entity);

    void leaveRoom();

    void showInputDialog(String filter);

    void setMuted(boolean toMute);

    void setDisplayMode(int newMode);

    void onResumeState();

    void setChatVisible(boolean visible);

    void setChatState(int newState);

    void onUserChanged(UserBase base);

    void onPlayerReady();

    void onPlayerPause();

    void onPlayerStop();

    void onRoomEnter();

    void onRoomLeave();

    void onRoomRefresh();

    boolean isChatEnabled();

    ViewPager getViewPager();

    boolean isLiveActive();

    RoomDataSource getRoomSource();

    int getPlayerMode();

    View getContentView();

    ArrayList<UserBase> getUserList();

    void onScreenModeChanged();

    UserBase getCurrentUser();

    void hideKeyboard();

    RoomUserHelper getUserHelper();

    boolean isShowAll();

    boolean interceptBack();

    UserBase getLoginUser();

    ViewStub getBottomStub();

    void onGiftUserChanged(UserBase userBase);

    void hideFooter();

    /** A panel opened over the room (show false) or closed (true). */
    void notifyGiftViewState(boolean show);
}
