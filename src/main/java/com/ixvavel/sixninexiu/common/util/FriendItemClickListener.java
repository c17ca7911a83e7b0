/*
 * Forwards a tap on a friend row to the owning BlackListCallback, passing the dialog, the type
 * fixed at construction and the tapped friend's rid as an int.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.FrienfListTembean;

class FriendItemClickListener implements AdapterView.OnItemClickListener {

    final BlackListCallback owner;

    final AlertDialog dialog;

    final int type;

    FriendItemClickListener(BlackListCallback owner, AlertDialog dialog, int type) {
        this.owner = owner;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BlackListCallback helper = owner;

        // position indexes owner.friendList directly. parseInt throws NumberFormatException when
        // the rid is not a decimal integer.
        helper.onFriendSelected(dialog, type, Integer.parseInt(((FrienfListTembean) helper.friendList.get(position)).getRid()));
    }
}
