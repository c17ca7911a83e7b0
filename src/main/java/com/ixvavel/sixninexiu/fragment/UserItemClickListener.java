/*
 * Opens a personal-info dialog for a tapped row of the room's online-audience list. The branch
 * depends on whether the current user owns the room, meaning their uid equals the room's artist
 * uid, and whether the tapped user is that artist. Each branch builds a UserBean with a different
 * combination of anchor info, tapped user and two numeric arguments for the dialog manager. Rapid
 * repeat taps are dropped before any of this.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final AudienceFragment owner;

    UserItemClickListener(AudienceFragment audienceFragment) {
        owner = audienceFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int selectedInRoomId,
                            long id) {
        if (ClickUtil.isFastClick()){
            return;
        }
        // The position is checked against onlineUsers but the user is read from the adapter's
        // list, so both must hold the same rows in the same order.
        if (selectedInRoomId < owner.onlineUsers.size()) {
            UserBase userBase = owner.onlineAdapter.getUserList().get(selectedInRoomId);
            //如果自己是主播
            if (AppGlobals.currentUser.getUid() == owner.roomInfo.getArtistuid()) {
                if (owner.roomInfo != null && owner.roomInfo.getArtistuid() == (userBase.getUid())) {
                    //是自己则代表打开自己的个人资料信息
                    PersonalDialogManager.getInstance().showPersonalDialog(owner.getActivity(), owner.pagerHelper, new UserBean(owner.anchorInfo, null, owner.roomInfo,
                            owner.helperIndex, 4, 1));
                } else {
                    //不是自己则代表打开观众信息
                    if (userBase.getIdentity().equals("3"))
                        PersonalDialogManager.getInstance().showPersonalDialog(owner.getActivity(), owner.pagerHelper, new UserBean(owner.anchorInfo, null,
                                owner.roomInfo, owner.helperIndex, 4, 8));
                    else
                        PersonalDialogManager.getInstance().showPersonalDialog(owner.getActivity(), owner.pagerHelper, new UserBean(null, userBase, owner.roomInfo,
                                owner.helperIndex, 5, 1));
                }
            } //如果自己不是主播
            else {
                //如果点击了主播
                if (owner.roomInfo != null && owner.roomInfo.getArtistuid() == (userBase.getUid())) {
                    // Viewer branch: tapping the artist shows anchor info with 4 and then 2 for a
                    // manager (level above 0) or 3 otherwise; tapping another user checks the
                    // viewer's own identity, not the tapped user's, where "3" gives 5, 8 and
                    // anything else gives 5 with the same 2-or-3 choice.
                    PersonalDialogManager.getInstance().showPersonalDialog(owner.getActivity(), owner.pagerHelper, new UserBean(owner.anchorInfo, null, owner.roomInfo,
                            owner.helperIndex, 4, AppGlobals.currentUser.getManagerLevel() > 0 ?
                            2 : 3));
                } else {
                    //如果点击的不是主播则显示观众信息
                    if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3"))
                        PersonalDialogManager.getInstance().showPersonalDialog(owner.getActivity(), owner.pagerHelper, new UserBean(null, userBase, owner.roomInfo,
                                owner.helperIndex, 5, 8));
                    else
                        PersonalDialogManager.getInstance().showPersonalDialog(owner.getActivity(), owner.pagerHelper, new UserBean(null, userBase, owner.roomInfo,
                                owner.helperIndex, 5, AppGlobals.currentUser.getManagerLevel() > 0 ?
                                2 : 3));
                }
            }
        }
    }
}
