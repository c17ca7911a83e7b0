/*
 * Handles a click in the anchor video info fragment: an account that is not an anchor gets a tip
 * dialog instead, and otherwise the fragment's currently selected gift is sent in the quantity
 * held in giftNum.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class AnchorInfoClickListener implements View.OnClickListener {
    final AnchorVideoInfoFragment fragment;

    AnchorInfoClickListener(AnchorVideoInfoFragment anchorVideoInfoFragment) {
        fragment = anchorVideoInfoFragment;
    }

    @Override
    public void onClick(View v) {

        // The tip and its early return need a live activity to show the dialog on.
        if (!NineShowApplication.accountManager.isAnchor()  ) {
            if (fragment.getActivity() != null) {
                RoomNavigator.showTip(fragment.getActivity(), fragment.getString(R.string.anchor_dynamic_tips));
                return;
            }
        }


        // Nothing is sent until a gift has been selected on the fragment.
        if (fragment.selectedGift != null) {
            fragment.sendGift(fragment.selectedGift, fragment.giftNum);
        }
    }
}
