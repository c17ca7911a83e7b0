package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;

/** Opens a room user's card; the user picked last is the one gifts and @ go to. */
public class UserCardManager {
    private final Activity activity;
    private final BaseAnchorView anchorView;
    private UserBase selected;

    public UserCardManager(Activity activity, BaseAnchorView anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    public void showUserCard(UserBase user) {
        if (user == null || activity == null || anchorView == null) {
            return;
        }
        selectUser(user);
        if (user.getUid() == 0) {
            // Everyone (uid 0, "所有人", as the chat input opens): picked, but no one's card.
            return;
        }
        PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(activity, anchorView,
                new UserBean(anchorView.getRoomInfo(), (int) user.getUid()));
    }

    public void selectUser(UserBase user) {
        this.selected = user;
    }

    public UserBase getSelected() {
        return selected;
    }
}
