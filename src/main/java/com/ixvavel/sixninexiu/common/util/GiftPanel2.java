package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.ViewStub;

import androidx.fragment.app.FragmentManager;

/** The second float panel of the live room (over the top of the room: private chat pages). */
public class GiftPanel2 extends ChatNameBar {

    public GiftPanel2(Activity activity, ViewStub stub, BaseAnchorView anchorView, FragmentManager fragmentManager) {
        super(activity, stub, anchorView, fragmentManager);
    }
}
