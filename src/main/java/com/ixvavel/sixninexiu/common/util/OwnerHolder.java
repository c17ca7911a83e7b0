package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

/**
 * Offers the store in a live room (e.g. when the user lacks a prop): confirming opens the store
 * page and keeps the room playing in the background (OpenStoreOnConfirm). The room's context must be
 * MBLiveRoomActivity.
 */
public class OwnerHolder {

    /** The live room asking. */
    public static class Owner {
        final Context context;

        public Owner(Context context) {
            this.context = context;
        }
    }

    final Owner owner;

    public OwnerHolder(Context roomContext) {
        this.owner = new Owner(roomContext);
    }

    public void offerStore(String message) {
        RoomNavigator.showConfirmDialog(owner.context, message, 1, new OpenStoreOnConfirm(this));
    }
}
