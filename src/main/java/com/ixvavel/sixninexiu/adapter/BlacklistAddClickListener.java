/*
 * Handles a tap on a blacklist row's add button. A button whose text already shows the joined
 * label does nothing. When the anchor's rid matches the signed-in user's rid, a toast refuses
 * adding oneself. Any other anchor is passed to BlacklistAdapter.addToBlacklist with the position
 * and button.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class BlacklistAddClickListener implements View.OnClickListener {

    final BlacklistAdapter owner;
    final TextView button;
    final int position;

    BlacklistAddClickListener(BlacklistAdapter owner, TextView button, int position) {
        this.owner = owner;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The button's own text doubles as the state marker, so no extra flag is kept.
        if (this.button.getText().toString().equals("已加入")) {
            return;
        }
        // The anchor is looked up by the position captured at construction and compared by rid
        // string.
        if (AppGlobals.currentUser.getRid().equals(((AnchorInfo) this.owner.anchors.get(position)).getRid())) {
            ToastUtil2.showWithContext(this.owner.context, "不能将自己加入黑名单");
        } else {
            this.owner.addToBlacklist(this.position, this.button);
        }
    }
}
