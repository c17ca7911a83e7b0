/*
 * Click handler for one gift cell on the anchor video info page. Accounts that are not anchors get
 * a tip while the fragment is attached; otherwise the clicked gift becomes the fragment's single
 * selected gift.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class GiftSelectClickListener implements View.OnClickListener {
    final   AnchorVideoInfoFragment fragment;
    final   GiftInfo                gift;
    final   FrameLayout             layout;

    GiftSelectClickListener(AnchorVideoInfoFragment fragment, GiftInfo gift, FrameLayout layout) {
        this.fragment = fragment;
        this.gift = gift;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (!NineShowApplication.accountManager.isAnchor() && fragment.getActivity() != null) {
            RoomNavigator.showTips(fragment.getActivity(), fragment.getString(R.string.anchor_dynamic_tips));
        }
        else {
            if (fragment.selectedGiftView != null) {
                // Resetting the previous cell first keeps just one cell highlighted;
                // selectedGiftView then points at this cell so the next click can undo it.
                fragment.selectedGiftView.setBackgroundResource(R.drawable.shape_gift_rbtn_normal);
            }
            fragment.selectedGift = gift;
            // indexOf gives -1 if the gift is not in giftList.
            fragment.selectedGiftIndex = fragment.giftList.indexOf(gift);
            layout.setBackgroundResource(R.drawable.shape_gift_rbtn_press);
            fragment.selectedGiftView = layout;
        }
    }
}
