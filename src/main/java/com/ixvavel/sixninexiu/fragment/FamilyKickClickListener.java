/*
 * Click listener that asks for confirmation before removing a family member. It shows a
 * confirm/cancel dialog through RoomNavigator whose prompt names the member, reading the nickname
 * from the fragment's member at click time, and a LevelConfirmCallback built on this listener
 * handles the answer.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.config.PayConfig;

class FamilyKickClickListener implements View.OnClickListener {
    final String nickname;
    final AlertDialog dialog;
    final FamilyMembersFragment fragment;

    FamilyKickClickListener(FamilyMembersFragment familyMembersFragment, String str, AlertDialog alertDialog) {
        this.fragment = familyMembersFragment;
        this.nickname = str;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        RoomNavigator.showDialog(this.fragment.getActivity(), "确定", "取消", "您确定要将" + this.fragment.member.getNickname() + "踢出家族吗？", PayConfig.defaultFlag, false, new LevelConfirmCallback(this));
    }
}
