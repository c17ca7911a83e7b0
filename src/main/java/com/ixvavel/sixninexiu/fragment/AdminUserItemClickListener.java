/*
 * Opens the personal card for the admin at the tapped position in the owner AudienceFragment's
 * adminUsers list, passing the owner's activity, pagerHelper, roomInfo and helperIndex along with
 * the admin.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;

/** A tap on an admin opens that user's card, as a tap on an online user does. */
class AdminUserItemClickListener implements AdapterView.OnItemClickListener {
    final AudienceFragment owner;

    AdminUserItemClickListener(AudienceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Drops quick repeated taps, any position past the end of adminUsers, and the case with no
        // logged-in user, whose manager level is read below.
        if (ClickUtil.isFastClick() || position >= owner.adminUsers.size() || AppGlobals.currentUser == null) {
            return;
        }
        UserBase userBase = owner.adminUsers.get(position);
        // The last argument is 2 when the current user's manager level is above 0 and 3 otherwise;
        // the card has no first user argument, only the admin as its base.
        PersonalDialogManager.getInstance().showPersonalDialog(owner.getActivity(), owner.pagerHelper, new UserBean(null, userBase, owner.roomInfo,
                owner.helperIndex, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
    }
}
