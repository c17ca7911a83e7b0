package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.ViewStub;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvavel.sixninexiu.fragment.tencentim.ChatDetailFragment;

/** The second float panel of the live room (over the top of the room: private chat pages). */
public class PrivateChatFloatPanel extends RoomFloatPanel {

    public PrivateChatFloatPanel(Activity activity, ViewStub stub, BaseAnchorView anchorView, FragmentManager fragmentManager) {
        super(activity, stub, anchorView, fragmentManager);
    }

    /** A conversation from the private-chat list (1, with its ChatInfo). */
    @Override
    protected Fragment createPage(int page, Bundle args) {
        if (page != 1) {
            return null;
        }
        Fragment fragment = new ChatDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
