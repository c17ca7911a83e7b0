/*
 * Dialog callback that, on confirm, opens SubPageActivity hosting DressShopFragment from the room
 * activity. Cancel does nothing, and the input text is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Intent;

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.store.DressShopFragment;

class OpenStoreOnConfirm implements RoomNavigator.DialogCallback {

    final OwnerHolder holder;

    OpenStoreOnConfirm(OwnerHolder owner) {
        this.holder = owner;
    }

    @Override
    public void confirm(String input) {
        ClickUtil.prepareJump(holder.owner.context);
        ((MBLiveRoomActivity) holder.owner.context).isStopPlay = false;
        Intent intent = new Intent(holder.owner.context, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DressShopFragment.class);
        holder.owner.context.startActivity(intent);
    }

    @Override
    public void cancle() {
    }
}
